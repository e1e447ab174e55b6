/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so an object rebuilt from a parcel is the same as a fresh one.
 */
package com.selrotix.tanwinpc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to creating a contract. Nothing in it is read; it is Parcelable so it can travel as an
 * intent extra.
 */
public class SubmitContractDataBean implements Parcelable {

    public SubmitContractDataBean() {
    }

    protected SubmitContractDataBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a parcel; newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<SubmitContractDataBean> CREATOR = new Parcelable.Creator<SubmitContractDataBean>() {
        @Override
        public SubmitContractDataBean createFromParcel(Parcel source) {
            return new SubmitContractDataBean(source);
        }

        @Override
        public SubmitContractDataBean[] newArray(int size) {
            return new SubmitContractDataBean[size];
        }
    };
}
