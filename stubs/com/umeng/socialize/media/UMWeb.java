// Stands in for com.umeng.socialize.media.UMWeb of Umeng share 7.x (not served): a web page to
// share; it keeps the title and description the app sets and reads.
package com.umeng.socialize.media;

public class UMWeb {

    private String title;
    private String description;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
