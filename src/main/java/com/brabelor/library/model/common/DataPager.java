/*
 * Describes how a list request should be paged: whether paging is on, how many rows to return, the
 * ID of the last row already held, a Desc flag and a page number. An instance is built empty,
 * through the four-argument constructor, or from a Parcel. writeToParcel emits the five fields in
 * exactly the order the Parcel constructor reads them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPager implements Parcelable {
    private boolean IsPaging;//是否分页
    private int PageSize;//要返回的数据条数
    private long LastID;//最后一条数据的ID
    private boolean Desc;
    private int PageNo;//页码

    public boolean isDesc() {
        return Desc;
    }

    public void setDesc(boolean desc) {
        Desc = desc;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public long getLastID() {
        return LastID;
    }

    public void setLastID(long lastID) {
        LastID = lastID;
    }

    public boolean isPaging() {
        return IsPaging;
    }

    public void setPaging(boolean paging) {
        IsPaging = paging;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public DataPager() {
    }

    /**
     * Sets every field except Desc, which stays at its default of false; for example, new
     * DataPager(true, 1, 20, 0) turns paging on for page 1 with 20 rows and LastID 0.
     */
    public DataPager(boolean isPaging, int pageNum, int pageSize, long lastID) {
        IsPaging = isPaging;
        PageNo = pageNum;
        PageSize = pageSize;
        LastID = lastID;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is sent as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsPaging ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PageSize);
        dest.writeLong(this.LastID);
        dest.writeByte(this.Desc ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PageNo);
    }

    /**
     * Reads IsPaging, PageSize, LastID, Desc, PageNo in the order writeToParcel wrote them.
     */
    protected DataPager(Parcel in) {
        this.IsPaging = in.readByte() != 0;
        this.PageSize = in.readInt();
        this.LastID = in.readLong();
        this.Desc = in.readByte() != 0;
        this.PageNo = in.readInt();
    }

    public static final Creator<DataPager> CREATOR = new Creator<DataPager>() {
        @Override
        public DataPager createFromParcel(Parcel source) {
            return new DataPager(source);
        }

        @Override
        public DataPager[] newArray(int size) {
            return new DataPager[size];
        }
    };
}
