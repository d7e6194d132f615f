/*
 * Binds the views of the MedicalYRSActivity layout into the activity's fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each view by id and casts it to the
 * field's declared type. unbind nulls every field the constructor set and marks the binding as
 * spent. Construct once after the content view is set, and call unbind once when the activity is
 * torn down.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Implements ButterKnife's Unbinder so the activity can release all of its view references through
 * a single unbind call.
 */
public class MedicalYRSActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it, and unbind sets it to null,
   * which is how a repeated unbind is detected.
   */
  private MedicalYRSActivity target;

  /**
   * Searching from the decor view reaches any view in the activity's whole window. The activity
   * must already have its content view set, or the required lookups fail.
   */
  public MedicalYRSActivity_ViewBinding(MedicalYRSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which finds the view by id under source
   * and casts it to the given class. If the view is missing, it throws IllegalStateException
   * naming the field from the quoted description. The first missing id therefore aborts binding,
   * with the fields above it already set.
   */
  public MedicalYRSActivity_ViewBinding(MedicalYRSActivity target, View source) {
    this.target = target;

    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
    // totalTimeM is bound as an EditText while its title is a TextView, so this value is editable.
    // The layout view at this id must be an EditText or a subclass, or the cast fails.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    target.glw_start_time_m = Utils.findRequiredViewAsType(source, R.id.glw_start_time_m, "field 'glw_start_time_m'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.tumour_type_ll = Utils.findRequiredViewAsType(source, R.id.tumour_type_ll, "field 'tumour_type_ll'", LinearLayout.class);
    // RecyclerView here and at the other list ids is the support-library v7 class from the import.
    // A layout that declares a different RecyclerView class at these ids fails the cast.
    target.tumour_type_rv = Utils.findRequiredViewAsType(source, R.id.tumour_type_rv, "field 'tumour_type_rv'", RecyclerView.class);
    // Switch is the com.rey.material widget, not android.widget.Switch, so the layout must declare
    // that class at every switch id bound here.
    target.gene_detection_switch = Utils.findRequiredViewAsType(source, R.id.gene_detection_switch, "field 'gene_detection_switch'", Switch.class);
    target.gene_detection_rv_recy = Utils.findRequiredViewAsType(source, R.id.gene_detection_rv_recy, "field 'gene_detection_rv_recy'", RecyclerView.class);
    target.neoplasm_staging_ll = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging_ll, "field 'neoplasm_staging_ll'", LinearLayout.class);
    target.neoplasm_staging = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging, "field 'neoplasm_staging'", RecyclerView.class);
    target.focus_ll = Utils.findRequiredViewAsType(source, R.id.focus_ll, "field 'focus_ll'", LinearLayout.class);
    target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    target.focus_switch = Utils.findRequiredViewAsType(source, R.id.focus_switch, "field 'focus_switch'", Switch.class);
    target.physical_power = Utils.findRequiredViewAsType(source, R.id.physical_power, "field 'physical_power'", LinearLayout.class);
    target.kps_et = Utils.findRequiredViewAsType(source, R.id.kps_et, "field 'kps_et'", EditText.class);
    target.RECIST_ll = Utils.findRequiredViewAsType(source, R.id.RECIST_ll, "field 'RECIST_ll'", LinearLayout.class);
    // The id suggest_rys does not follow the field name mSuggest, so renaming either side must
    // keep this pairing intact.
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.suggest_rys, "field 'mSuggest'", TextView.class);
    target.RECIST_rv = Utils.findRequiredViewAsType(source, R.id.RECIST_rv, "field 'RECIST_rv'", RecyclerView.class);
    target.yrs_side_effect_ll = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_ll, "field 'yrs_side_effect_ll'", LinearLayout.class);
    target.yrs_side_effect_tv = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_tv, "field 'yrs_side_effect_tv'", TextView.class);
    target.yrs_side_effect_switch = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_switch, "field 'yrs_side_effect_switch'", Switch.class);
    target.suggest_linearLayout = Utils.findRequiredViewAsType(source, R.id.suggest_linearLayout, "field 'suggest_linearLayout'", LinearLayout.class);
    target.yrs_suggest_tv = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_tv, "field 'yrs_suggest_tv'", TextView.class);
    target.yrs_suggest_switch = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_switch, "field 'yrs_suggest_switch'", Switch.class);
    target.chemotherapy_switch = Utils.findRequiredViewAsType(source, R.id.chemotherapy_switch, "field 'chemotherapy_switch'", Switch.class);
    target.mChemoRv = Utils.findRequiredViewAsType(source, R.id.chemotherapy_rv, "field 'mChemoRv'", RecyclerView.class);
    target.appease_time = Utils.findRequiredViewAsType(source, R.id.appease_time, "field 'appease_time'", TextView.class);
    target.chemotherapy_tv = Utils.findRequiredViewAsType(source, R.id.chemotherapy_tv, "field 'chemotherapy_tv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);
    target.mTotalLay = Utils.findRequiredViewAsType(source, R.id.total_lay, "field 'mTotalLay'", LinearLayout.class);
    target.mStartLay = Utils.findRequiredViewAsType(source, R.id.start_lay, "field 'mStartLay'", LinearLayout.class);
    target.common_taking_gleevec_title = Utils.findRequiredViewAsType(source, R.id.common_taking_gleevec_title, "field 'common_taking_gleevec_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the binding can be marked spent before the activity's fields
    // are cleared.
    MedicalYRSActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity holds no view
    // references after unbind. Any field added to the constructor needs a matching line here.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeTitleM = null;
    target.totalTimeM = null;
    target.startDoseTitleM = null;
    target.glw_start_time_m = null;
    target.selectDate = null;
    target.tumour_type_ll = null;
    target.tumour_type_rv = null;
    target.gene_detection_switch = null;
    target.gene_detection_rv_recy = null;
    target.neoplasm_staging_ll = null;
    target.neoplasm_staging = null;
    target.focus_ll = null;
    target.focus_tv = null;
    target.focus_switch = null;
    target.physical_power = null;
    target.kps_et = null;
    target.RECIST_ll = null;
    target.mSuggest = null;
    target.RECIST_rv = null;
    target.yrs_side_effect_ll = null;
    target.yrs_side_effect_tv = null;
    target.yrs_side_effect_switch = null;
    target.suggest_linearLayout = null;
    target.yrs_suggest_tv = null;
    target.yrs_suggest_switch = null;
    target.chemotherapy_switch = null;
    target.mChemoRv = null;
    target.appease_time = null;
    target.chemotherapy_tv = null;
    target.submitBtn = null;
    target.commonConditionDisqualificationCauseLl = null;
    target.reasonView = null;
    target.mTotalLay = null;
    target.mStartLay = null;
    target.common_taking_gleevec_title = null;
  }
}
