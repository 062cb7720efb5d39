/*
 * Holds one record as plain data: scalar fields, one TimeBean, and four lists of nested beans
 * (ResultBean, MoneyBean, MedicineBean, DoctorBean). Each field has a getter and setter with no
 * validation, conversion or derived values, so whatever a caller sets comes back unchanged.
 * Nothing ties the nested objects to the parent. OrderID, Price and OriginalPrice appear both here
 * and in TimeBean, and OrderID also appears in MoneyBean, but no code keeps those copies equal.
 * Unset primitives read as 0 or false, and unset references read as null.
 */
package com.brabelor.library.model;

import java.util.List;

/**
 * A new instance starts with every field at its Java default, so a caller cannot tell an unset int
 * such as ID from a real value of 0 without tracking that separately.
 */
public class Test {

    private int ReservationID;
    /**
     * Read through isIsAvailable rather than getIsAvailable, because the accessor keeps the field
     * name and adds the boolean is prefix in front of it.
     */
    private boolean IsAvailable;
    private String PersonType;

    /**
     * A single nested object rather than a list, and null until setTime is called, so
     * getTime().getPrice() throws NullPointerException on a fresh instance.
     */
    private TimeBean Time;
    private int ID;
    private String CreateDate;
    /**
     * OrderID is a long while ID and the user numbers are int, so an order value above 2147483647
     * fits here but would overflow if copied into one of the int fields.
     */
    private long OrderID;
    private int PatientUserNumber;
    /**
     * OriginalPrice and Price are stored independently and neither is computed from the other, so
     * a price change such as 100.0 to 80.0 must be set on both by the caller.
     */
    private double OriginalPrice;
    private double Price;
    /**
     * All date fields are plain strings with no parsing or format check, so comparing or sorting
     * them depends on whatever format the caller stored.
     */
    private String ReceiveBeginDate;
    private String ReceiveEndDate;
    private String FinishDate;
    private String AuthDate;
    /**
     * OrderState is a free string, and no set of allowed values is enforced here.
     */
    private String OrderState;
    private int ForceEndUserNumber;
    private String ForceEndUserType;
    private String ForceEndDate;
    private int IMGroupID;
    private int DoctorUserNumber;
    private boolean PublicAide;
    /**
     * The four list fields start as null, not empty, so callers iterating getResult(), getMoney(),
     * getMedicine() or getDoctor() must check for null first.
     */
    private List<ResultBean> Result;
    private List<MoneyBean> Money;
    private List<MedicineBean> Medicine;
    private List<DoctorBean> Doctor;

    public String getPersonType() {
        return PersonType;
    }

    public void setPersonType(String PersonType) {
        this.PersonType = PersonType;
    }

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean Time) {
        this.Time = Time;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(boolean IsAvailable) {
        this.IsAvailable = IsAvailable;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public long getOrderID() {
        return OrderID;
    }

    public void setOrderID(long OrderID) {
        this.OrderID = OrderID;
    }

    public int getPatientUserNumber() {
        return PatientUserNumber;
    }

    public void setPatientUserNumber(int PatientUserNumber) {
        this.PatientUserNumber = PatientUserNumber;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getReceiveBeginDate() {
        return ReceiveBeginDate;
    }

    public void setReceiveBeginDate(String ReceiveBeginDate) {
        this.ReceiveBeginDate = ReceiveBeginDate;
    }

    public String getReceiveEndDate() {
        return ReceiveEndDate;
    }

    public void setReceiveEndDate(String ReceiveEndDate) {
        this.ReceiveEndDate = ReceiveEndDate;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String FinishDate) {
        this.FinishDate = FinishDate;
    }

    public String getAuthDate() {
        return AuthDate;
    }

    public void setAuthDate(String AuthDate) {
        this.AuthDate = AuthDate;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public int getForceEndUserNumber() {
        return ForceEndUserNumber;
    }

    public void setForceEndUserNumber(int ForceEndUserNumber) {
        this.ForceEndUserNumber = ForceEndUserNumber;
    }

    public String getForceEndUserType() {
        return ForceEndUserType;
    }

    public void setForceEndUserType(String ForceEndUserType) {
        this.ForceEndUserType = ForceEndUserType;
    }

    public String getForceEndDate() {
        return ForceEndDate;
    }

    public void setForceEndDate(String ForceEndDate) {
        this.ForceEndDate = ForceEndDate;
    }

    public int getIMGroupID() {
        return IMGroupID;
    }

    public void setIMGroupID(int IMGroupID) {
        this.IMGroupID = IMGroupID;
    }

    public int getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(int DoctorUserNumber) {
        this.DoctorUserNumber = DoctorUserNumber;
    }

    public boolean isPublicAide() {
        return PublicAide;
    }

    public void setPublicAide(boolean PublicAide) {
        this.PublicAide = PublicAide;
    }

    public int getReservationID() {
        return ReservationID;
    }

    public void setReservationID(int ReservationID) {
        this.ReservationID = ReservationID;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * Stores the caller's list reference without copying it, so a later change made through the
     * caller's list or through the list returned by getResult is seen by both. The same holds for
     * setMoney, setMedicine and setDoctor.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public List<MoneyBean> getMoney() {
        return Money;
    }

    public void setMoney(List<MoneyBean> Money) {
        this.Money = Money;
    }

    public List<MedicineBean> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineBean> Medicine) {
        this.Medicine = Medicine;
    }

    public List<DoctorBean> getDoctor() {
        return Doctor;
    }

    public void setDoctor(List<DoctorBean> Doctor) {
        this.Doctor = Doctor;
    }

    /**
     * Groups time and money figures and, like the outer class, only stores them. AllTime is not
     * computed from ImageTextTime and VideoTime, and no money field is computed from a per-minute
     * rate times a time.
     */
    public static class TimeBean {
        private int AllTime;
        private int DefaultMoney;
        private int DefaultTime;
        /**
         * The image-text money fields are int while their video counterparts are double, so a
         * fractional image-text amount such as 1.5 must be converted by the caller before it can
         * be passed to these setters.
         */
        private int ImageTextMinuteMoney;
        private double VideoMinuteMoney;
        private int ImageTextTime;
        private int VideoTime;
        private int ImageTextMoney;
        private double VideoMoney;
        /**
         * OrderID, OriginalPrice and Price repeat fields of the outer class, but the two copies
         * are separate fields and may hold different values.
         */
        private long OrderID;
        private double OriginalPrice;
        private double Price;

        public int getDefaultTime() {
            return DefaultTime;
        }

        public void setDefaultTime(int DefaultTime) {
            this.DefaultTime = DefaultTime;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(double OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public long getOrderID() {
            return OrderID;
        }

        public void setOrderID(long OrderID) {
            this.OrderID = OrderID;
        }

        public int getAllTime() {
            return AllTime;
        }

        public void setAllTime(int AllTime) {
            this.AllTime = AllTime;
        }

        public int getDefaultMoney() {
            return DefaultMoney;
        }

        public void setDefaultMoney(int DefaultMoney) {
            this.DefaultMoney = DefaultMoney;
        }

        public int getImageTextMinuteMoney() {
            return ImageTextMinuteMoney;
        }

        public void setImageTextMinuteMoney(int ImageTextMinuteMoney) {
            this.ImageTextMinuteMoney = ImageTextMinuteMoney;
        }

        public double getVideoMinuteMoney() {
            return VideoMinuteMoney;
        }

        public void setVideoMinuteMoney(double VideoMinuteMoney) {
            this.VideoMinuteMoney = VideoMinuteMoney;
        }

        public int getImageTextTime() {
            return ImageTextTime;
        }

        public void setImageTextTime(int ImageTextTime) {
            this.ImageTextTime = ImageTextTime;
        }

        public int getVideoTime() {
            return VideoTime;
        }

        public void setVideoTime(int VideoTime) {
            this.VideoTime = VideoTime;
        }

        public int getImageTextMoney() {
            return ImageTextMoney;
        }

        public void setImageTextMoney(int ImageTextMoney) {
            this.ImageTextMoney = ImageTextMoney;
        }

        public double getVideoMoney() {
            return VideoMoney;
        }

        public void setVideoMoney(double VideoMoney) {
            this.VideoMoney = VideoMoney;
        }
    }

    /**
     * Pairs a ContentType string with one ContentBean, and the type string is not checked against
     * which ContentBean fields are filled.
     */
    public static class ResultBean {

        private String ContentType;
        private ContentBean Content;

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String ContentType) {
            this.ContentType = ContentType;
        }

        public ContentBean getContent() {
            return Content;
        }

        public void setContent(ContentBean Content) {
            this.Content = Content;
        }

        public static class ContentBean {

            /**
             * Word is typed Object, so any value can be stored, and callers must check its runtime
             * type before casting.
             */
            private Object Word;
            private String Audio;
            /**
             * AudioTime is an int with no unit or range enforced, and 0 is also what it reads when
             * never set.
             */
            private int AudioTime;
            /**
             * Images is null until set, and setImages stores the given list reference directly, as
             * the outer list setters do.
             */
            private List<String> Images;

            public Object getWord() {
                return Word;
            }

            public void setWord(Object Word) {
                this.Word = Word;
            }

            public String getAudio() {
                return Audio;
            }

            public void setAudio(String Audio) {
                this.Audio = Audio;
            }

            public int getAudioTime() {
                return AudioTime;
            }

            public void setAudioTime(int AudioTime) {
                this.AudioTime = AudioTime;
            }

            public List<String> getImages() {
                return Images;
            }

            public void setImages(List<String> Images) {
                this.Images = Images;
            }
        }
    }

    /**
     * One entry of the Money list. Its OrderID is its own long field and is not checked against
     * the parent's OrderID.
     */
    public static class MoneyBean {

        private int ID;
        private long OrderID;
        private String MoneyType;
        private int UserNumber;
        /**
         * TrueName is Object here and in DoctorBean, so it may hold a non-string value and needs a
         * type check before use.
         */
        private Object TrueName;
        /**
         * Rate and DeserveMoney are stored separately, and DeserveMoney is not derived from Rate,
         * so changing one leaves the other as it was.
         */
        private int Rate;
        private double DeserveMoney;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public long getOrderID() {
            return OrderID;
        }

        public void setOrderID(long OrderID) {
            this.OrderID = OrderID;
        }

        public String getMoneyType() {
            return MoneyType;
        }

        public void setMoneyType(String MoneyType) {
            this.MoneyType = MoneyType;
        }

        public int getUserNumber() {
            return UserNumber;
        }

        public void setUserNumber(int UserNumber) {
            this.UserNumber = UserNumber;
        }

        public Object getTrueName() {
            return TrueName;
        }

        public void setTrueName(Object TrueName) {
            this.TrueName = TrueName;
        }

        public int getRate() {
            return Rate;
        }

        public void setRate(int Rate) {
            this.Rate = Rate;
        }

        public double getDeserveMoney() {
            return DeserveMoney;
        }

        public void setDeserveMoney(double DeserveMoney) {
            this.DeserveMoney = DeserveMoney;
        }
    }

    /**
     * One entry of the Medicine list. Usage, Frequency and Dosage are free strings, and Quantity
     * is an int paired with a separate Unit string.
     */
    public static class MedicineBean {

        private int MedicineID;
        private String Name;
        private String FaceImage;
        private String Usage;
        private String Frequency;
        private String Dosage;
        private int Quantity;
        private String Unit;

        public int getMedicineID() {
            return MedicineID;
        }

        public void setMedicineID(int MedicineID) {
            this.MedicineID = MedicineID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getFaceImage() {
            return FaceImage;
        }

        public void setFaceImage(String FaceImage) {
            this.FaceImage = FaceImage;
        }

        public String getUsage() {
            return Usage;
        }

        public void setUsage(String Usage) {
            this.Usage = Usage;
        }

        public String getFrequency() {
            return Frequency;
        }

        public void setFrequency(String Frequency) {
            this.Frequency = Frequency;
        }

        public String getDosage() {
            return Dosage;
        }

        public void setDosage(String Dosage) {
            this.Dosage = Dosage;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }

    /**
     * One entry of the Doctor list. Only UserNumber and DoctorType have concrete types, and the
     * other four fields are Object and accept any value.
     */
    public static class DoctorBean {

        private int UserNumber;
        private String DoctorType;
        private Object TrueName;
        private Object LicensedScope;
        private Object LicensedPlace;
        private Object ProfessionalTitles;

        public String getDoctorType() {
            return DoctorType;
        }

        public void setDoctorType(String DoctorType) {
            this.DoctorType = DoctorType;
        }

        public int getUserNumber() {
            return UserNumber;
        }

        public void setUserNumber(int UserNumber) {
            this.UserNumber = UserNumber;
        }

        public Object getTrueName() {
            return TrueName;
        }

        public void setTrueName(Object TrueName) {
            this.TrueName = TrueName;
        }

        public Object getLicensedScope() {
            return LicensedScope;
        }

        public void setLicensedScope(Object LicensedScope) {
            this.LicensedScope = LicensedScope;
        }

        public Object getLicensedPlace() {
            return LicensedPlace;
        }

        public void setLicensedPlace(Object LicensedPlace) {
            this.LicensedPlace = LicensedPlace;
        }

        public Object getProfessionalTitles() {
            return ProfessionalTitles;
        }

        public void setProfessionalTitles(Object ProfessionalTitles) {
            this.ProfessionalTitles = ProfessionalTitles;
        }
    }
}
