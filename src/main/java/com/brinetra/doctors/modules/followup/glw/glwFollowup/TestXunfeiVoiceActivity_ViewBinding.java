/*
 * Looks up voice_content and voice_diction by id under a root view and assigns them to the
 * activity's fields; the one-argument constructor uses the window's decor view as that root.
 * unbind clears those fields and its own target, so a second call throws IllegalStateException.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;

public class TestXunfeiVoiceActivity_ViewBinding implements Unbinder {
  private TestXunfeiVoiceActivity target;

  @UiThread
  public TestXunfeiVoiceActivity_ViewBinding(TestXunfeiVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestXunfeiVoiceActivity_ViewBinding(TestXunfeiVoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.voice_content = Utils.findRequiredViewAsType(source, R.id.voice_content, "field 'voice_content'", EditText.class);
    target.voice_diction = Utils.findRequiredViewAsType(source, R.id.voice_diction, "field 'voice_diction'", Button.class);
  }

  @Override
  public void unbind() {
    TestXunfeiVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_content = null;
    target.voice_diction = null;
  }
}
