/*
 * A plain holder that AdConfig.ctrlData points at and AdCtrlChecker reads; its sets are filled in
 * directly.
 */
package ad.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * Control data: the ad types and pages that are done, and whether the gift is done.
 */
public class AdCtrlData {

	public Set<String> doneTypes = new HashSet<String>();
	public Set<String> donePages = new HashSet<String>();
	public boolean giftDone;
}
