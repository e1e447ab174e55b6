/*
 * Carries a list of entries, each a text plus a completion flag, across Android Parcels. The outer
 * writeToParcel hands the list to Parcel.writeList, which writes each entry through its own
 * writeToParcel. The Parcel constructor reads the entries back using ListEntity's class loader, so
 * that each entry's CREATOR can be found.
 */
package com.selrotix.tanwinpc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendInfoBean implements Parcelable {
    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Parcelable {

        private  boolean finish;
        private String info;

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters: the Parcel constructor reads info first and then the flag byte, so
            // both sides must change together.
            dest.writeString(this.info);
            // The flag travels as one byte, 1 for true and 0 for false, and reading treats any
            // nonzero byte as true.
            dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        }

        public ListEntity() {
        }

        protected ListEntity(Parcel in) {
            this.info = in.readString();
            this.finish = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public RecommendInfoBean() {
    }

    protected RecommendInfoBean(Parcel in) {
        // A fresh list is created before reading, so a bean rebuilt from a Parcel never has a null
        // list. A bean made with the default constructor has a null list until setList is called.
        this.list = new ArrayList<ListEntity>();
        in.readList(this.list, ListEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendInfoBean> CREATOR = new Parcelable.Creator<RecommendInfoBean>() {
        @Override
        public RecommendInfoBean createFromParcel(Parcel source) {
            return new RecommendInfoBean(source);
        }

        @Override
        public RecommendInfoBean[] newArray(int size) {
            return new RecommendInfoBean[size];
        }
    };
}
