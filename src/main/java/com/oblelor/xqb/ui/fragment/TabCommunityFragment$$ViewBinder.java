/*
 * Wires a TabCommunityFragment to its inflated layout for ButterKnife. bind finds eight views by
 * id, casts each to the type of the matching target field and assigns it, and gives four views a
 * click listener that forwards to the target's OnClick. unbind clears the same eight fields, but
 * the listeners stay on the views. bind must run before the fragment reads any of these fields.
 */
package com.oblelor.xqb.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblelor.xqb.R;
import com.oblelor.xqb.view.ripple.MainRankMenuView;
import com.oblelor.xqb.view.ripple.RippleLayout;

public class TabCommunityFragment$$ViewBinder<T extends TabCommunityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from source, so every one of these views must
   * exist in the layout. The quoted text only names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The debouncing listener drops a click that follows another one within the same main-thread
    // pass. It passes the clicked view on, so OnClick can switch on its id.
    view = finder.findRequiredView(source, R.id.img_sign_check, "field 'img_sign_check' and method 'OnClick'");
    target.img_sign_check = finder.castView(view, R.id.img_sign_check, "field 'img_sign_check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_rank_menu, "field 'mainRankMenuView'");
    target.mainRankMenuView = finder.castView(view, R.id.main_rank_menu, "field 'mainRankMenuView'");
    view = finder.findRequiredView(source, R.id.ripple, "field 'ripple'");
    target.ripple = finder.castView(view, R.id.ripple, "field 'ripple'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_community, "field 'tab_community' and method 'OnClick'");
    target.tab_community = finder.castView(view, R.id.tab_community, "field 'tab_community'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_reward, "field 'tab_reward' and method 'OnClick'");
    target.tab_reward = finder.castView(view, R.id.tab_reward, "field 'tab_reward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reward, "field 'layout_reward'");
    target.layout_reward = finder.castView(view, R.id.layout_reward, "field 'layout_reward'");
    // tx_plate has no field on the target. It is looked up only to attach the listener, and unbind
    // does not clear it.
    view = finder.findRequiredView(source, R.id.tx_plate, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the eight fields so the fragment keeps no view references after its view is gone; any
   * later read of these fields has to allow for null.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.img_sign_check = null;
    target.mainRankMenuView = null;
    target.ripple = null;
    target.tabLayout = null;
    target.tab_community = null;
    target.tab_reward = null;
    target.layout_reward = null;
  }
}
