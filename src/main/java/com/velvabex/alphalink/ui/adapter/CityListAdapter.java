/*
 * Backs a city ListView. setData puts a locate row and a hot row ahead of the given cities and
 * records the first position of each pinyin first letter for getLetterPosition. getView draws
 * those two rows with one layout and every other row as a city item. A city item shows a letter
 * header only where the letter changes, and taps on its name go to the registered
 * OnCityClickListener.
 */
package com.velvabex.alphalink.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvabex.alphalink.R;
import com.velvabex.alphalink.bean.City;
import com.velvabex.alphalink.utlis.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * Matches the values getItemViewType returns: 0, 1 and 2.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    private Context mContext;

    private List<City> mCities;

    private OnCityClickListener onCityClickListener;

    private LayoutInflater inflater;

    /**
     * Maps each first letter to the position where its group starts. It is filled only by setData.
     */
    private HashMap<String, Integer> letterIndexes;

    /**
     * Holds one slot per row. A slot is non-null only at the first row of each letter group.
     */
    private String[] sections;

    /**
     * Changes the caller's list in place by adding two entries at its front, so a list passed
     * twice gets the rows twice. mContext must already be set by the constructor before this runs.
     */
    public void setData(List<City> cities){
        mCities = cities;
        inflater = LayoutInflater.from(mContext);

        if (cities == null){
            cities = new ArrayList<>();
        }

        // Marker rows at positions 0 and 1 match view types 0 and 1 in getItemViewType.
        City gps = new City(-1, "定位", "0");
        cities.add(0, gps);
        City hot = new City(-1, "热门", "1");
        cities.add(1, hot);


        // The size includes the two marker rows, so sections indexes line up with adapter
        // positions.
        final int size = cities.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];

        for (int index = 0; index < size; index ++) {
            //当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(cities.get(index).getPinyin());
            // 上个首字母，如果不存在设为""
            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(cities.get(index - 1).getPinyin()) : "";
            // Records a letter only when it differs from the row above. For example, if rows 2 and
            // 3 give B and row 4 gives C, the map gets B→2 and C→4.
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
        }

        notifyDataSetChanged();
    }

    public CityListAdapter(Context context){
        mContext = context;
    }

    public void updateLocateState(int state, String data) {
        notifyDataSetChanged();
    }


    /**
     * Returns -1 when no group starts with that letter. setData must have run first, because
     * letterIndexes is only created there.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {


        // The two marker rows each get their own type, and every city row shares type 2. This lets
        // the ListView recycle only city views among themselves.
        if (position < 2)
            return position;
        return 2;

    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        CityViewHolder holder = null;
        switch (type) {
            case 0://定位+当前状态
            case 1:// 热门

                // Marker rows are inflated fresh each time, without reusing convertView.
                view = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
                break;
            case 2://城市item

                // A recycled convertView here is always a city item, since the ListView reuses
                // views by type, so its tag is a CityViewHolder.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityViewHolder) view.getTag();
                }
                if (position >= 1) {
                    // Held as final so the click listener below reports this row's name.
                    final String city = mCities.get(position).getName();

                    holder.name.setText(city);


                    //当前汉语拼音首字母
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                    //上个首字母，如果不存在设为""
                    String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                    // Uses the same rule as setData, so headers appear exactly at the positions
                    // stored in letterIndexes.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        ((CityViewHolder) holder).letter.setVisibility(View.VISIBLE);
                        ((CityViewHolder) holder).letter.setText(currentLetter);
                    } else {
                        ((CityViewHolder) holder).letter.setVisibility(View.GONE);
                    }

                    ((CityViewHolder) holder).name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city);
                            }
                        }
                    });

                }
                break;

        }
        return view;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * 城市点击回调
     */
    public interface OnCityClickListener {
        void onLocateClick();
        void onCityClick(String name);
    }

    /**
     * Can be set or replaced at any time, because the click handlers read the field when tapped.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

}
