package cn.teltenor.common.widgets.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over rows already sorted by letter. AZTitleDecoration reads the letters through it.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * Position of the first row with this letter, -1 when there is none.
     */
    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
