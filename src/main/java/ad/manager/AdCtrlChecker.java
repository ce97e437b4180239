/*
 * Answers control questions from AdCtrlData: whether a type or a page is done, and whether the
 * gift is done.
 */
package ad.manager;

public class AdCtrlChecker {

	/**
	 * The type is done, or the (non-null) page is. The name is not looked at.
	 */
	public static boolean isCtrlDone(AdCtrlData data, String type, String page, String name) {
		// data must not be null here, unlike isGiftCtrlDone, which counts null as done.
		return data.doneTypes.contains(type) || (page != null && data.donePages.contains(page));
	}

	public static boolean isGiftCtrlDone(AdCtrlData data) {
		return data == null || data.giftDone;
	}
}
