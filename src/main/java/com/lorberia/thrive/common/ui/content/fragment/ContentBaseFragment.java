/*
 * Base class for the content flow screens. It holds a title string and a JSONObject result, leaves
 * onCreateView abstract for each screen, and gives a skip hook that does nothing unless a subclass
 * overrides it.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public abstract class ContentBaseFragment extends Fragment {

  private String fragmentTitle = "";
  /**
   * getResult returns this same instance each time, so whatever subclasses write into it is what
   * callers read.
   */
  private JSONObject result = new JSONObject();

  public String getTitle() {
    return fragmentTitle;
  }

  public void setTitle(String title) {
    fragmentTitle = title;
  }

  public JSONObject getResult() {
    return result;
  }

  @Nullable
  @Override
  public abstract View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

  /**
   * Does nothing by default, so screens without skip behaviour ignore the call.
   */
  public void onSkipPressed() {

  }

  /**
   * Declared here for screens that handle the back press themselves. Nothing in this class calls
   * it.
   */
  public interface OnBackPressed {
    void onBackPressed();
  }
}
