package com.bravatia.coolimaging;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace.
 */

public class GeneralPreferencePage extends FieldEditorPreferencePage implements
    IWorkbenchPreferencePage {

  /**
   * Nothing is initialised, and the page has no field editors, so it shows empty and stores no
   * values.
   */
  public void init(IWorkbench workbench) {
  }

  /**
   * Creates the field editors. This page adds none.
   */
  @Override
  protected void createFieldEditors() {
  }

}
