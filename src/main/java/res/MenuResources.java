/*
 * Exposes the generated menu resource ids as plain int constants for other code to reference.
 */
package res;

import jp.ixvibex.program.basic.R;

/** Menu ids under their callers' names. */
public abstract class MenuResources {
    public static final int menuFileList = R.menu.file_list;
    public static final int menuMain = R.menu.main;
}
