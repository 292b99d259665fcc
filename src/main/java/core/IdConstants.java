/*
 * Exposes a navigation action id through a static field for Java callers.
 */
package core;

import jp.ixvibex.program.basic.R;

/** Navigation action ids under their callers' names. */
public abstract class IdConstants {
    public static final int action_ossListFragment_to_ossDetailFragment = R.id.action_ossListFragment_to_ossDetailFragment;
}
