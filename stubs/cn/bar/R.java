// Replaces the resource class cn.bar.R of DoubleHeadedDragonBar 1.0.4 (JitPack only). The app reads
// four view ids through it (a library R leaking into app code); in the merged app they are the
// app's own ids, so each equals com.velvabex.alphalink.R.id of the same name.
package cn.bar;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int title = com.velvabex.alphalink.R.id.title;
        public static final int add = com.velvabex.alphalink.R.id.add;
        public static final int content = com.velvabex.alphalink.R.id.content;
        public static final int time = com.velvabex.alphalink.R.id.time;
    }
}
