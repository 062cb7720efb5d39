/*
 * Shows a read-only summary of one herbal package: a title with the dose count, the number of
 * herbs, a joined list of each herb with its dosage, and a usage line built by ViewAdapterHelper.
 * The package passed to the constructor is kept and only read in onCreate, after setContentView
 * and ButterKnife.bind have filled the view fields that initView writes to. Herbs whose form is
 * "附加" are drawn in red with a "(录)" mark, and only then is the explanatory tip line shown.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

/**
 * 草药包信息窗
 *
 */
public class HerbalPackageDialog extends Dialog {

    RoundTextView mLayoutTvTitle;
    ImageView mLayoutImgDel;
    TextView mLayoutTvCount;
    TextView mLayoutTvCountMsg;
    TextView mLayoutTvUsage;
    TextView mLayoutTvUsageMsg;
    TextView mLayoutTvCountMsgTip;

    /**
     * Source of every value shown; it is read once in initView, so changing it after the dialog is
     * created does not refresh the views.
     */
    private HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;

    public HerbalPackageDialog(Context context, HerbalMedicinePackageInfo herbalMedicinePackageInfo) {
        super(context, R.style.DialogNormalStyle);
        mHerbalMedicinePackageInfo = herbalMedicinePackageInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_herbal_package);
        // Must follow setContentView so the lookups find the inflated views; initView would hit
        // null fields otherwise.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mLayoutImgDel.setOnClickListener(v -> dismiss());
        // Html.fromHtml turns the font tag into a grey span, so a package of 7 doses reads "草药包
        // (7剂)" with the bracket part greyed.
        mLayoutTvTitle.setText(Html.fromHtml(String.format(Locale.CHINA, "草药包 <font color='#666666'>(%d剂)</font>", mHerbalMedicinePackageInfo.getDrugsNumber())));
        mLayoutTvCount.setText(String.format(Locale.CHINA, "包含%d种草药", mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size()));
        StringBuilder builder = new StringBuilder();
        boolean isSetFujia = false;
        for (int i = 0; i < mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size(); i++) {
            HerbalMedicineInfo addInfo = mHerbalMedicinePackageInfo.getHerbalMedicineInfo().get(i);
            // The form string decides the branch: added herbs become one red HTML span, other
            // herbs are plain name, space, dosage and unit.
            if (addInfo.getMedicineForm().equals("附加")) {
                // The dosage is cast to int, so 12.5 shows as 12g; the unit is fixed to "g" here,
                // while the other branch uses the herb's own unit.
                builder.append(String.format(Locale.CHINA, "<font color='#ff0000'>%s %dg(录)</font>", addInfo.getName(), (int) addInfo.getDosageNumber()));
                isSetFujia = true;
            } else {
                builder.append(addInfo.getName());
                builder.append(" ");
                builder.append((int) addInfo.getDosageNumber());
                builder.append(addInfo.getUnit());
            }

            // The separator goes only between items, so three herbs give "A、B、C" with no trailing
            // mark, and an empty list gives an empty string.
            if (i != mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() - 1) {
                builder.append("、");//此处是顿号
            }
        }
        mLayoutTvCountMsg.setText(Html.fromHtml(builder.toString()));

        // Uses the flag set in the loop so the tip appears only when at least one added herb was
        // listed.
        mLayoutTvCountMsgTip.setVisibility(isSetFujia ? View.VISIBLE : View.GONE);
        mLayoutTvCountMsgTip.setText(Html.fromHtml("*带有<font color='#ff0000'>(录)</font>标识的为审方医生手动添加的草药"));

        String medicineDataArray = ViewAdapterHelper.getMedicineDataArray(mHerbalMedicinePackageInfo);
        mLayoutTvUsageMsg.setText(medicineDataArray);
    }
}
