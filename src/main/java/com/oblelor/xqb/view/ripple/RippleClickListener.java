/*
 * Callback that receives the view id of a tapped menu entry.
 */
package com.oblelor.xqb.view.ripple;

public interface RippleClickListener {
    void rippleClick(int id);
}
