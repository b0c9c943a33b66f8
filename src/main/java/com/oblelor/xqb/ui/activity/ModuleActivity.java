/*
 * Empty screen; it only inherits the shared screen tracking and dialog helpers.
 */
package com.oblelor.xqb.ui.activity;

import com.oblelor.xqb.base.BaseAppCompatActivity;

public class ModuleActivity extends BaseAppCompatActivity {
}
