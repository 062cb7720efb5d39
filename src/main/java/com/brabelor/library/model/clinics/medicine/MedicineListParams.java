/*
 * Bundles the settings for a medicine list: a user number, a use-type string, a classify-ID
 * string, a save type, a search flag, a type code, and three display or behaviour switches, then
 * parcels them. The switches start with defaults, so callers of the no-argument constructor only
 * set what differs. The enum travels as its ordinal, with -1 standing for null, and each boolean
 * travels as one byte.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.MedicineDataHelper.MedicineSaveType;

public class MedicineListParams implements Parcelable{
    private long userNumber;
    private String  medicineUseType;
    private String classifyIDs;
    /**
     * Starts as Medicine_Comment, so a new instance has a save type even if nobody calls the
     * setter.
     */
    private MedicineSaveType medicineSaveType = MedicineSaveType.Medicine_Comment;
    private boolean isSearch;
    private int medicineType;

    /**
     * Defaults to true; the Parcel constructor overwrites all three switches with the stored
     * bytes.
     */
    private boolean showBottomBottons = true; //默认底部按钮显示
    /**
     * The accessors drop the leading m, so the getter is isGetMedicineAllListService.
     */
    private boolean mGetMedicineAllListService = true;
    /**
     * Defaults to false, unlike the two switches above.
     */
    private boolean showScan = false; //是否显示点击扫码按钮

    public boolean isShowScan() {
        return showScan;
    }

    public void setShowScan(boolean showScan) {
        this.showScan = showScan;
    }

    public boolean isGetMedicineAllListService() {
        return mGetMedicineAllListService;
    }

    public void setGetMedicineAllListService(boolean mGetMedicineAllListService) {
        this.mGetMedicineAllListService = mGetMedicineAllListService;
    }

    public int getMedicineType() {
        return medicineType;
    }
    public boolean isShowBottomBottons() {
        return showBottomBottons;
    }

    public void setShowBottomBottons(boolean showBottomBottons) {
        this.showBottomBottons = showBottomBottons;
    }
    public void setMedicineType(int medicineType) {
        this.medicineType = medicineType;
    }
    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public MedicineSaveType getMedicineSaveType() {
        return medicineSaveType;
    }

    public void setMedicineSaveType(MedicineSaveType medicineSaveType) {
        this.medicineSaveType = medicineSaveType;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(long userNumber) {
        this.userNumber = userNumber;
    }

    public String getMedicineUseType() {
        return medicineUseType;
    }

    public void setMedicineUseType(String medicineUseType) {
        this.medicineUseType = medicineUseType;
    }

    public String getClassifyIDs() {
        return classifyIDs;
    }

    public void setClassifyIDs(String classifyIDs) {
        this.classifyIDs = classifyIDs;
    }

    public MedicineListParams(){

    }

    /**
     * The read sequence mirrors writeToParcel field for field; any change to one must be made in
     * the other.
     */
    protected MedicineListParams(Parcel in) {
        this.userNumber = in.readLong();
        this.medicineUseType = in.readString();
        this.classifyIDs = in.readString();
        int tmpMedicineSaveType = in.readInt();
        // -1 restores null; any other value indexes values(), so 0 gives the first declared
        // constant. This ties the stored number to the constant's declaration position, and an
        // index outside the array throws.
        this.medicineSaveType = tmpMedicineSaveType == -1 ? null : MedicineSaveType.values()[tmpMedicineSaveType];
        // Any nonzero byte reads as true, matching the 1 or 0 written for it.
        this.isSearch = in.readByte() != 0;
        this.medicineType = in.readInt();
        this.showBottomBottons = in.readByte() != 0;
        this.mGetMedicineAllListService = in.readByte() != 0;
        this.showScan = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userNumber);
        dest.writeString(this.medicineUseType);
        dest.writeString(this.classifyIDs);
        // The ordinal is written instead of the name, which is why the reader indexes values().
        dest.writeInt(this.medicineSaveType == null ? -1 : this.medicineSaveType.ordinal());
        // Booleans go out as 1 or 0 bytes.
        dest.writeByte(this.isSearch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.medicineType);
        dest.writeByte(this.showBottomBottons ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mGetMedicineAllListService ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showScan ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MedicineListParams> CREATOR = new Creator<MedicineListParams>() {
        @Override
        public MedicineListParams createFromParcel(Parcel source) {
            return new MedicineListParams(source);
        }

        @Override
        public MedicineListParams[] newArray(int size) {
            return new MedicineListParams[size];
        }
    };
}
