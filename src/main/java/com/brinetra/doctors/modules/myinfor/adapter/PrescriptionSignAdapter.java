/*
 * Fills a RecyclerView with prescription confirmation cards, one per PrecripationSignBean,
 * inflated from item_prescription_sign by the shared inflater. onBindViewHolder underlines each
 * text field by wrapping it in <u> tags and parsing it with Html.fromHtml. It shows the title as
 * plain text and loads the doctor's signature image through GlideUtils. The list must be non-null,
 * since getItemCount calls size on it directly.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.PrecripationSignBean;
import com.brinetra.doctors.utils.GlideUtils;

import java.util.List;

//处方确认适配器
public class PrescriptionSignAdapter extends RecyclerView.Adapter<PrescriptionSignAdapter.PrescriptionHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PrecripationSignBean> mDatas;
    public PrescriptionSignAdapter(Context context, List<PrecripationSignBean> mDatas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }
    @Override
    public PrescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_prescription_sign, parent, false);
        return new PrescriptionHolder(inflate);
    }
    @Override
    public void onBindViewHolder(PrescriptionHolder holder, int position) {  //给每一行中的控件填充数据
        // Values are concatenated into the markup, so a null field is shown as the word null,
        // underlined.
        PrecripationSignBean signBean = mDatas.get(position);
        holder.sign_patient_name.setText(Html.fromHtml("<u>"+signBean.patientName+"</u>"));
        // equals(0) compares against a boxed Integer 0, so only an Integer 0 shows 男. Any other
        // value shows 女, and a null patientGender throws.
        if(signBean.patientGender.equals(0)){
            holder.sign_patient_gender.setText(Html.fromHtml("<u>男</u>"));
        }else {
            holder.sign_patient_gender.setText(Html.fromHtml("<u>"+"女"+"</u>"));

        }
        holder.sign_dote_utils.setText(Html.fromHtml("<u>"+signBean.doseString+"</u>"));
        // suggestBox is followed by 盒 (boxes), so 3 reads 3盒.
        holder.sign_med_box.setText(Html.fromHtml("<u>"+signBean.suggestBox+"盒</u>"));
        holder.sign_hospital_name.setText(Html.fromHtml("<u>"+signBean.hospitalName+"</u>"));
        holder.sign_date.setText(Html.fromHtml("<u>"+signBean.recipeDate+"</u>"));
        holder.sign_doctor_name.setText(Html.fromHtml("<u>"+signBean.doctorName+"</u>"));
        holder.sign_patient_age.setText(Html.fromHtml("<u>"+signBean.patientAge+"</u>"));
        holder.sign_patient_disease.setText(Html.fromHtml("<u>"+signBean.diseaseName+"</u>"));
        // title is set without HTML parsing, so it is the only text left without an underline.
        holder.sign_djm_medicine.setText(signBean.title);
        GlideUtils.with(mContext,signBean.doctorSignature,holder.sign_image); //医生签名图片
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Holds all the card's views, looked up once per inflated card. The generic return type of
     * findViewById removes the need for casts.
     */
    static class PrescriptionHolder extends RecyclerView.ViewHolder {
        TextView sign_patient_name,sign_patient_gender,sign_dote_utils,sign_med_box,sign_hospital_name,sign_doctor_name,sign_date,sign_patient_age,sign_patient_disease,sign_djm_medicine;
        ImageView sign_image;

        public PrescriptionHolder(View view) {
            super(view);
            sign_patient_name=view.findViewById(R.id.sign_patient_name);
            sign_patient_gender=view.findViewById(R.id.sign_patient_gender);
            sign_dote_utils=view.findViewById(R.id.sign_dote_utils);
            sign_med_box=view.findViewById(R.id.sign_med_box);
            sign_hospital_name=view.findViewById(R.id.sign_hospital_name);
            sign_doctor_name=view.findViewById(R.id.sign_doctor_name);
            sign_date=view.findViewById(R.id.sign_date);
            sign_patient_age=view.findViewById(R.id.sign_patient_age);
            sign_patient_disease=view.findViewById(R.id.sign_patient_disease);
            sign_djm_medicine=view.findViewById(R.id.sign_djm_medicine);
            sign_image=view.findViewById(R.id.sign_image);
        }
    }

}
