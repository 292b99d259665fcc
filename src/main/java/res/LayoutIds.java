/*
 * Copies layout resource ids into static fields named after their layouts. Each binding's inflate
 * passes its own id, such as FILE_LIST_ITEM, to DataBindingUtil.inflate, which builds the view and
 * its binding together.
 */
package res;

import jp.ixvibex.program.basic.R;

/** Layout ids under their callers' names. */
public abstract class LayoutIds {
    public static final int ACTIVITY_RUN = R.layout.activity_run;
    public static final int FILE_LIST_ITEM = R.layout.file_list_item;
    public static final int INPUT_NAME_DIALOG = R.layout.input_name_dialog;
    public static final int INPUT_VALUE_DIALOG = R.layout.input_value_dialog;
    public static final int MAIN_FRAGMENT = R.layout.main_fragment;
    public static final int OSS_DETAIL_FRAGMENT = R.layout.oss_detail_fragment;
    public static final int OSS_LIST_ITEM = R.layout.oss_list_item;
    public static final int RECYCLER_FRAGMENT = R.layout.recycler_fragment;
    public static final int RELEASE_NOTE_FRAGMENT = R.layout.release_note_fragment;
    public static final int RUN_FRAGMENT = R.layout.run_fragment;
}
