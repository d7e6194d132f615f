/*
 * Looks up every view that MedicineLeukemiaActivity uses and stores each one in that activity's
 * fields, then clears those fields again on unbind. All lookups happen at once in the constructor,
 * so the layout must already be attached when an instance is created, and unbind may be called
 * only once afterwards. The only state kept here is the target reference, which records whether
 * the bindings are still live.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;

/**
 * Implements Unbinder so whoever holds this object can release every view reference held by the
 * activity with a single unbind call.
 */
public class MedicineLeukemiaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards; unbind checks this to detect a
   * repeated call.
   */
  private MedicineLeukemiaActivity target;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found; the content view must already be set, or the required lookups below fail.
   */
  public MedicineLeukemiaActivity_ViewBinding(MedicineLeukemiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the subtree under source by id and checks the found view against the
   * given class. The quoted text, such as "field 'infoPhoto'", is used only in the exception
   * message when the id is absent or the type does not match, so a broken layout stops
   * construction with an error naming the field instead of leaving a null behind.
   */
  public MedicineLeukemiaActivity_ViewBinding(MedicineLeukemiaActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure throws out of the constructor, so no
    // instance is returned with only some fields filled in.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    // totalTime and startDose are bound as EditText, while their titles are plain TextViews; the
    // layout views at these ids must be EditText or a subclass.
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTime'", EditText.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_input_start_dose_m, "field 'startDose'", EditText.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    // The expected class is the com.rey.material Switch, not the platform widget, so the layout
    // must declare that class at this id or the type check throws.
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.common_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.commonCaseVideoTitle = Utils.findRequiredViewAsType(source, R.id.common_case_video_title, "field 'commonCaseVideoTitle'", TextView.class);
    target.commonVideoState = Utils.findRequiredViewAsType(source, R.id.common_video_state, "field 'commonVideoState'", TextView.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.common_video_switch, "field 'videoSwitch'", Switch.class);
    // The video image must be a RoundedImageView, just as infoPhoto above must be the app's
    // CircleImageView; a plain ImageView at either id fails the check.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.base_video_image, "field 'videoImage'", RoundedImageView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.diagnosisTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_title, "field 'diagnosisTitle'", TextView.class);
    target.diagnosisContent = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_rv, "field 'diagnosisContent'", RecyclerView.class);
    target.DANTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_dan_title, "field 'DANTitle'", TextView.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
    target.doctorCharge = Utils.findRequiredViewAsType(source, R.id.common_layout_doctor_charge, "field 'doctorCharge'", EditText.class);
    // unqualifiedLayout is looked up as a TextView, so the view at common_unqualified_title must
    // be a TextView or a subclass of it.
    target.unqualifiedLayout = Utils.findRequiredViewAsType(source, R.id.common_unqualified_title, "field 'unqualifiedLayout'", TextView.class);
    target.reasonText0 = Utils.findRequiredViewAsType(source, R.id.common_unqualified_reason0, "field 'reasonText0'", TextView.class);
    target.reasonText1 = Utils.findRequiredViewAsType(source, R.id.common_unqualified_reason1, "field 'reasonText1'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and set to null before any field is cleared, so a second
    // call throws IllegalStateException instead of repeating the work.
    MedicineLeukemiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view hierarchy can
    // be collected even if the activity object stays reachable; any later use of these fields
    // throws NullPointerException. This list has to match the constructor's assignments one for
    // one, or a field left out keeps its view reachable.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitle = null;
    target.firstTime = null;
    target.totalTimeTitle = null;
    target.totalTime = null;
    target.startDoseTitle = null;
    target.startDose = null;
    target.selectDate = null;
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.videoLayout = null;
    target.commonCaseVideoTitle = null;
    target.commonVideoState = null;
    target.videoSwitch = null;
    target.videoImage = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
    target.conditionsLayout = null;
    target.submitBtn = null;
    target.diagnosisTitle = null;
    target.diagnosisContent = null;
    target.DANTitle = null;
    target.treatmentTitle = null;
    target.treatmentContent = null;
    target.phaseTitle = null;
    target.phaseContent = null;
    target.editDose = null;
    target.doctorCharge = null;
    target.unqualifiedLayout = null;
    target.reasonText0 = null;
    target.reasonText1 = null;
  }
}
