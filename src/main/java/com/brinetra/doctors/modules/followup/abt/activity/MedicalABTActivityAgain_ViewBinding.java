/*
 * Binds the views of the MedicalABTActivityAgain screen to its fields and later clears them,
 * following the same pattern as the other screen's binding but with a smaller set. This set is
 * patient info, a focus switch group, the RECIST and power lists, the suggest input block, a
 * comment box, a submit button and the disqualification-cause group. Here glw_start_time_m is
 * fetched as an EditText, not a TextView. The constructor fills the fields, and a single unbind()
 * call sets them back to null.
 */
package com.brinetra.doctors.modules.followup.abt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * The owner keeps this Unbinder and calls unbind() once, when the bound views are no longer used.
 */
public class MedicalABTActivityAgain_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); null afterwards.
   */
  private MedicalABTActivityAgain target;

  /**
   * Searches the window's decor view, so the activity's content must be set before this runs or
   * the required lookups throw.
   */
  public MedicalABTActivityAgain_ViewBinding(MedicalABTActivityAgain target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view containing every id below can serve as source.
   */
  public MedicalABTActivityAgain_ViewBinding(MedicalABTActivityAgain target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException, naming the quoted field.
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'change_tv'", TextView.class);
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    // Requires an EditText at glw_start_time_m. A plain TextView there fails the type check, and
    // the activity's field must be declared as EditText or a supertype.
    target.glw_start_time_m = Utils.findRequiredViewAsType(source, R.id.glw_start_time_m, "field 'glw_start_time_m'", EditText .class);

    target.focus_ll = Utils.findRequiredViewAsType(source, R.id.focus_ll, "field 'focus_ll'", LinearLayout.class);
    target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    // Cast to the com.rey.material Switch, so the layout must declare that widget class.
    target.focus_switch = Utils.findRequiredViewAsType(source, R.id.focus_switch, "field 'focus_switch'", Switch.class);

    target.RECIST_ll = Utils.findRequiredViewAsType(source, R.id.RECIST_ll, "field 'RECIST_ll'", LinearLayout.class);
    target.RECIST_rv = Utils.findRequiredViewAsType(source, R.id.RECIST_rv, "field 'RECIST_rv'", RecyclerView.class);
    target.power_ll = Utils.findRequiredViewAsType(source, R.id.power_ll, "field 'power_ll'", LinearLayout.class);
    target.power_rv = Utils.findRequiredViewAsType(source, R.id.power_rv, "field 'power_rv'", RecyclerView.class);

    target.suggest_abt_ll = Utils.findRequiredViewAsType(source, R.id.suggest_abt_ll, "field 'suggest_abt_ll'", LinearLayout.class);

    // These ids match the other screen's suggest block, but each binding resolves them only inside
    // its own source view.
    target.singular_tv = Utils.findRequiredViewAsType(source, R.id.singular_tv, "field 'singular_tv'", TextView.class);
    target.suggest_singular1 = Utils.findRequiredViewAsType(source, R.id.suggest_singular1, "field 'suggest_singular1'", EditText .class);
    target.suggest_singular2 = Utils.findRequiredViewAsType(source, R.id.suggest_singular2, "field 'suggest_singular2'", EditText .class);
    target.suggest_singular3 = Utils.findRequiredViewAsType(source, R.id.suggest_singular3, "field 'suggest_singular3'", EditText .class);
    target.suggest_singular4= Utils.findRequiredViewAsType(source, R.id.suggest_singular4, "field 'suggest_singular4'", EditText.class);
    target.even_numbers_tv = Utils.findRequiredViewAsType(source, R.id.even_numbers_tv, "field 'even_numbers_tv'", TextView.class);
    target.even_numbers = Utils.findRequiredViewAsType(source, R.id.even_numbers, "field 'even_numbers'", EditText .class);
    target.even_numbers2 = Utils.findRequiredViewAsType(source, R.id.even_numbers2, "field 'even_numbers2'", EditText .class);

    // The layout must use the custom ContainsEmojiEditText at this id.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ContainsEmojiEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);

    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.disqualificationCauses1 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes1, "field 'disqualificationCauses1'", TextView.class);
    target.disqualificationCauses2 = Utils.findRequiredViewAsType(source, R.id.disqualification_causes2, "field 'disqualificationCauses2'", TextView.class);
    target.commonConditionDisqualificationCause = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause, "field 'commonConditionDisqualificationCause'", TextView.class);
  }
  /**
   * A second call throws, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    MedicalABTActivityAgain target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat call fails at the null check instead of running
    // again.
    this.target = null;

    // Each field set in the constructor is nulled here, releasing the activity's references to the
    // views. A new binding needs a matching line.
    target.change_tv = null;
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.startDoseTitleM = null;
    target.glw_start_time_m = null;

    target.focus_ll = null;
    target.focus_tv = null;
    target.focus_switch = null;
    target.RECIST_ll = null;
    target.RECIST_rv = null;
    target.power_ll = null;
    target.power_rv = null;

    target.suggest_abt_ll = null;
    target.singular_tv = null;
    target.suggest_singular1 = null;
    target.suggest_singular2 = null;
    target.suggest_singular3 = null;
    target.suggest_singular4 = null;
    target.even_numbers_tv = null;
    target.even_numbers = null;
    target.even_numbers2 = null;

    target.comment = null;
    target.submitBtn = null;

    // These are the last fields cleared; after this no bound field still points into the old view
    // tree.
    target.commonConditionDisqualificationCauseLl = null;
    target.disqualificationCauses1 = null;
    target.disqualificationCauses2 = null;
    target.commonConditionDisqualificationCause = null;
  }
}
