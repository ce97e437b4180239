/*
 * Lists the *.html files in AdTypes.SELF_AD_PATH on every call and reads them in turn. Nothing is
 * cached, so added or deleted files count at once.
 */
package ad.manager;

import com.mobilegame.lib.model.SelfAdData;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The self ad pages: the *.html files in AdTypes.SELF_AD_PATH.
 */
public class SelfAdStore {

	private static SelfAdStore instance = new SelfAdStore();
	private int next;

	public static SelfAdStore getInstance() {
		return instance;
	}

	/**
	 * The pages by file name; empty when the folder is missing.
	 */
	public List<File> getSelfAdList() {
		// listFiles returns null when the folder is missing or is not a directory; that case is
		// handled below.
		File[] files = new File(AdTypes.SELF_AD_PATH).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".html");
			}
		});
		List<File> ads = new ArrayList<File>();
		if (files != null) {
			// Sorting keeps the turn order stable, with a.html before b.html.
			Arrays.sort(files);
			ads.addAll(Arrays.asList(files));
		}
		return ads;
	}

	/**
	 * The next page in turn, with its text in res; null when there is none or it can't be read.
	 */
	public SelfAdData getSelfAdData(String type, String page) {
		List<File> ads = getSelfAdList();
		if (ads.isEmpty()) {
			return null;
		}
		// next keeps counting across calls and across changes to the folder; with the pages [a,
		// b], successive calls give a, b, a.
		File file = ads.get(next++ % ads.size());
		SelfAdData ad = new SelfAdData();
		ad.name = "self";
		ad.type = type;
		ad.page = page;
		try {
			ad.res = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			AdLogger.logError("read self ad " + file, e);
			// A failed read still uses up a turn.
			return null;
		}
		return ad;
	}
}
