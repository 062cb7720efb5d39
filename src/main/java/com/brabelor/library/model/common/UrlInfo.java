/*
 * Collects seven page addresses as plain strings, each with its own getter and setter, and passes
 * them between Android components in a Parcel. writeToParcel writes them as seven strings in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * hook Android calls to rebuild an instance. Any field left unset travels as null and comes back
 * as null.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlInfo implements Parcelable {
    /**
     * Fields are declared in the order they are parcelled, so a new address must be added here, in
     * writeToParcel and in the Parcel constructor, at the same position in all three.
     */
    private String RegisterAgreementUrl;
    private String HelpCenterUrl;
    private String RechargeGuideUrl ;//充值
    private String ChargeSetHelperUrl ;
    private String PrescriptionInstrucUrl ;//处方说明
    private String ElectronicSignExplainUrl ;//签名说明
    private String PrivacyProtocolUrl;

    public String getPrivacyProtocolUrl() {
        return PrivacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        PrivacyProtocolUrl = privacyProtocolUrl;
    }

    public String getElectronicSignExplainUrl() {
        return ElectronicSignExplainUrl;
    }

    public void setElectronicSignExplainUrl(String electronicSignExplainUrl) {
        ElectronicSignExplainUrl = electronicSignExplainUrl;
    }

    public String getPrescriptionInstrucUrl() {
        return PrescriptionInstrucUrl;
    }

    public void setPrescriptionInstrucUrl(String prescriptionInstrucUrl) {
        PrescriptionInstrucUrl = prescriptionInstrucUrl;
    }

    public String getRechargeGuideUrl() {
        return RechargeGuideUrl;
    }

    public void setRechargeGuideUrl(String rechargeGuideUrl) {
        RechargeGuideUrl = rechargeGuideUrl;
    }
    public String getChargeSetHelperUrl() {
        return ChargeSetHelperUrl;
    }

    public void setChargeSetHelperUrl(String chargeSetHelperUrl) {
        ChargeSetHelperUrl = chargeSetHelperUrl;
    }

    public String getHelpCenterUrl() {
        return HelpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        HelpCenterUrl = helpCenterUrl;
    }

    public String getRegisterAgreementUrl() {
        return RegisterAgreementUrl;
    }

    public void setRegisterAgreementUrl(String registerAgreementUrl) {
        RegisterAgreementUrl = registerAgreementUrl;
    }

    public UrlInfo()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven values are bare strings with no markers between them, so the reader relies
        // purely on position. Swapping two writes would silently swap the two addresses on the
        // other side rather than fail.
        dest.writeString(this.RegisterAgreementUrl);
        dest.writeString(this.HelpCenterUrl);
        dest.writeString(this.RechargeGuideUrl);
        dest.writeString(this.ChargeSetHelperUrl);
        dest.writeString(this.PrescriptionInstrucUrl);
        dest.writeString(this.ElectronicSignExplainUrl);
        dest.writeString(this.PrivacyProtocolUrl);
    }

    protected UrlInfo(Parcel in) {
        this.RegisterAgreementUrl = in.readString();
        this.HelpCenterUrl = in.readString();
        this.RechargeGuideUrl = in.readString();
        this.ChargeSetHelperUrl = in.readString();
        this.PrescriptionInstrucUrl = in.readString();
        this.ElectronicSignExplainUrl = in.readString();
        this.PrivacyProtocolUrl = in.readString();
    }

    public static final Creator<UrlInfo> CREATOR = new Creator<UrlInfo>() {
        @Override
        public UrlInfo createFromParcel(Parcel source) {
            return new UrlInfo(source);
        }

        @Override
        public UrlInfo[] newArray(int size) {
            return new UrlInfo[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor, so the parcel needs no special
     * content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
