/*
 * Wires a WqtFollowActivity to its layout. The constructor finds each required view by id and
 * assigns it to the matching activity field. It attaches one debounced click listener, on the
 * submit button, which forwards to the activity's onClick. Only the activity and that button are
 * kept here, which is what unbind needs to null every bound field and detach the listener. Binding
 * must follow setContentView, and unbind works once; repeating it throws.
 */
package com.brinetra.doctors.modules.followup.wqt.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.custom.ContainsEmojiEditText.ContainsEmojiEditText;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Unlike the medicine binding above, only the submit view is clickable here; the first-date,
 * total-time and start-dose views are bound without listeners.
 */
public class WqtFollowActivity_ViewBinding implements Unbinder {
  private WqtFollowActivity target;

  /**
   * Remembered only so unbind can clear its click listener.
   */
  private View view2131297766;

  /**
   * Searches from the window's decor view, so the layout holding all these ids must already be
   * attached.
   */
  public WqtFollowActivity_ViewBinding(WqtFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException, naming the field in the given string, when its id
   * is absent or its view has a different type; a failure stops binding partway, leaving later
   * fields unset.
   */
  public WqtFollowActivity_ViewBinding(final WqtFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'mHeaderImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'mName'", TextView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'mProjectName'", TextView.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'mTel'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'mAddress'", TextView.class);
    target.mFirstDateTitle = Utils.findRequiredViewAsType(source, R.id.wqt_first_time_title, "field 'mFirstDateTitle'", TextView.class);
    target.mFirstDate = Utils.findRequiredViewAsType(source, R.id.wqt_first_time_tv, "field 'mFirstDate'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.wqt_total_time_tv, "field 'mTotalTime'", TextView.class);
    target.mStartDose = Utils.findRequiredViewAsType(source, R.id.wqt_start_dose_tv, "field 'mStartDose'", TextView.class);
    target.mMaterialLay = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_lay, "field 'mMaterialLay'", LinearLayout.class);
    target.mMaterialSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_switch, "field 'mMaterialSwitch'", Switch.class);
    target.mMaterialRv = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_rv, "field 'mMaterialRv'", RecyclerView.class);
    target.mMaterialTxt = Utils.findRequiredViewAsType(source, R.id.wqt_diagnosis_material_txt, "field 'mMaterialTxt'", TextView.class);
    target.mTreatLay = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect, "field 'mTreatLay'", LinearLayout.class);
    target.mDoseLay = Utils.findRequiredViewAsType(source, R.id.wqt_next_phase_dose, "field 'mDoseLay'", LinearLayout.class);
    target.mEffectRv = Utils.findRequiredViewAsType(source, R.id.wqt_treat_effect_rv, "field 'mEffectRv'", RecyclerView.class);
    target.videoLay = Utils.findRequiredViewAsType(source, R.id.wqt_video_lay, "field 'videoLay'", LinearLayout.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_video_switch, "field 'videoSwitch'", Switch.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.wqt_video_iv, "field 'videoImage'", ImageView.class);
    target.videoTxt = Utils.findRequiredViewAsType(source, R.id.wqt_video_txt, "field 'videoTxt'", TextView.class);
    target.mCompliantSwitch = Utils.findRequiredViewAsType(source, R.id.wqt_fol_standards_compliant, "field 'mCompliantSwitch'", Switch.class);
    target.mCompliantTxt = Utils.findRequiredViewAsType(source, R.id.wqt_fol_standards_compliant_tv, "field 'mCompliantTxt'", TextView.class);
    target.mChangeDoseRv = Utils.findRequiredViewAsType(source, R.id.wqt_fol_change_dose_rv, "field 'mChangeDoseRv'", RecyclerView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.wqt_item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mReasonLayout = Utils.findRequiredViewAsType(source, R.id.wqt_fol_select_reasons, "field 'mReasonLayout'", LinearLayout.class);
    target.mReasonRv = Utils.findRequiredViewAsType(source, R.id.wqt_fol_select_reason_rv, "field 'mReasonRv'", RecyclerView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.wqt_fol_comment, "field 'mCommentText'", ContainsEmojiEditText.class);
    // Found as a plain View first so one instance serves the mSubmit field, the stored reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.wqt_fol_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.wqt_fol_submit, "field 'mSubmit'", AppCompatButton.class);
    view2131297766 = view;
    // Debounced so rapid repeated taps on submit reach onClick once until the listener re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding these two after the listener setup changes nothing, since every lookup searches the
    // same source root.
    target.mOnLine = Utils.findRequiredViewAsType(source, R.id.patient_on_line, "field 'mOnLine'", LinearLayout.class);
    target.mOutLine = Utils.findRequiredViewAsType(source, R.id.patient_out_line, "field 'mOutLine'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes target into a local and clears the field first; a second call finds it null and
    // throws.
    WqtFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields read as null, so the activity must not touch these views after
    // unbinding.
    target.mHeaderImage = null;
    target.mName = null;
    target.mProjectName = null;
    target.mTel = null;
    target.mAddress = null;
    target.mFirstDateTitle = null;
    target.mFirstDate = null;
    target.mTotalTime = null;
    target.mStartDose = null;
    target.mMaterialLay = null;
    target.mMaterialSwitch = null;
    target.mMaterialRv = null;
    target.mMaterialTxt = null;
    target.mTreatLay = null;
    target.mDoseLay = null;
    target.mEffectRv = null;
    target.videoLay = null;
    target.videoSwitch = null;
    target.videoImage = null;
    target.videoTxt = null;
    target.mCompliantSwitch = null;
    target.mCompliantTxt = null;
    target.mChangeDoseRv = null;
    target.mItemLayout = null;
    target.mReasonLayout = null;
    target.mReasonRv = null;
    target.mCommentText = null;
    target.mSubmit = null;
    target.mOnLine = null;
    target.mOutLine = null;

    // The listener captures target, so it is removed before the view reference is dropped,
    // breaking the path from the button back to the activity.
    view2131297766.setOnClickListener(null);
    view2131297766 = null;
  }
}
