/*
 * A page of goods with its totals and a more flag, plus goods items that pass between screens as
 * Parcelables. Each item writes its fields to a Parcel in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. CREATOR is what
 * Android calls to rebuild single items and arrays of them from a Parcel.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of platform goods; havamore 0 means the page has goods.
 */
public class OSRightBean {
    private int allCount;
    private int todayCount;
    private int havamore;
    private List<GoodsListBean> goodsList;

    public int getAllCount() {
        return allCount;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getHavamore() {
        return havamore;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Parcelable, as the freight screen receives the chosen goods in an Intent.
     */
    public static class GoodsListBean implements Parcelable {
        private long dataid;
        private String name;
        private Double price;
        private String pic_url;
        /**
         * The flag is written into the parcel as well, so a chosen item arrives on the next screen
         * still marked.
         */
        private boolean check;

        public GoodsListBean() {
        }

        /**
         * Reads in writeToParcel's order: long, string, nullable Double, string, then the flag as
         * one byte, where any nonzero byte means checked.
         */
        protected GoodsListBean(Parcel in) {
            dataid = in.readLong();
            name = in.readString();
            price = (Double) in.readValue(Double.class.getClassLoader());
            pic_url = in.readString();
            check = in.readByte() != 0;
        }

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public Double getPrice() {
            return price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dataid);
            dest.writeString(name);
            // writeValue tags the value with its type, so a null price survives the round trip;
            // the reader pairs it with readValue.
            dest.writeValue(price);
            dest.writeString(pic_url);
            dest.writeByte((byte) (check ? 1 : 0));
        }

        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
