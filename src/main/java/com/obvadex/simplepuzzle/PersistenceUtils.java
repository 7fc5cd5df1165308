/*
 * Keeps the puzzle's saves, purchase flag, progress counters and per-stage flags in the shared
 * Constants.prefs store, flushing after each write. Saved games are GameRecord objects serialized
 * to JSON under one key per slot. Solved, unlocked and interstitial-ad-viewed stages are each a
 * set of stage numbers stored as a JSON string under its own key. getFlagedStages reads such a
 * set, and saveFlagedStage or the clear methods rewrite it whole. isStageLocked combines the
 * super-user flag, the solved set and the unlocked set. Most getters return a default when the key
 * is absent or reading throws.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes game saves and settings in the preferences.
 */
public class PersistenceUtils {

    /**
     * the key name to store unlocked Stages number
     */

	private static final String unLockedStagesPropertyName = "unLockedstages";

    /**
     * the key name to store Solved Stages number
     */
	private static final String solvedStagesPropertyName = "solvedstages";
	
    /**
     * the key name to store Viewed Intersitial Ads stages number
     */
	private static final String intersitialAdsViewedStagesPropertyName = "intersitialAdsViewedStages";



	/**
	 * save game to given save slot index
	 */
	public static boolean saveGame(int saveIndex, int stage, PolygonBlock[] stages) {
		// Any exception while building, serializing or flushing the record yields false instead of
		// propagating.
		try {
			GameRecord gameRecordToStore = new GameRecord(saveIndex, stage, stages);
			Json json = new Json();
			Constants.prefs.putString(getPersistenceKeyName(stage, saveIndex), json
					.toJson(gameRecordToStore));
			Constants.prefs.flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * read the game data from given slot index
	 */
	public static GameRecord loadGame(int saveIndex, int stage) {
		try {
			Json json = new Json();
			String key = getPersistenceKeyName(stage, saveIndex);
			// A missing key means the slot was never saved, and null tells the caller there is
			// nothing to load.
			if (!Constants.prefs.contains(key))
				return null;

			String gameDataInJson = Constants.prefs.getString(key, null);
			Gdx.app.debug("loadGameIndex", "" + saveIndex);
			Gdx.app.debug("loadGameString", gameDataInJson);

			if (gameDataInJson == null)
				return null;

			GameRecord gameData = json.fromJson(GameRecord.class,
					gameDataInJson);
			return gameData;
		} catch (Exception e) {
            // Exceptions are logged, other Throwables are swallowed silently, and both fall
            // through to return null.
            Gdx.app.debug("LoadGame", "Error: ");
            e.printStackTrace();
        }
        catch (Throwable e){

		}
		return null;
	}

	/**
	 * The key depends only on the slot: slot 0 maps to the quick-save key and slot 3 to "Save_3",
	 * whatever stageNum is.
	 */
	public static String getPersistenceKeyName(int stageNum, int saveSlotNum) {
		if (saveSlotNum == 0)
			return "QuickSave";
		else
			return "Save_" + saveSlotNum;
	}

	public static boolean isSuperUser() {
		try {
			// The contains check makes a user who never bought read as false, without reading a
			// missing key.
			if (Constants.prefs.contains("powerUser")) {
				return Constants.prefs.getBoolean("powerUser");
			}
		} catch (Exception e) {
			Gdx.app.debug("isSuperUser", "Error");
		}
		return false;
	}

	public static void setSuperUser() {
		try {
			Constants.prefs.putBoolean("powerUser", true);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("setSuperUser", "Error");
		}
	}

	public static void clearSuperUser() {
		try {
			Constants.prefs.putBoolean("powerUser", false);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("setSuperUser", "Error");
		}
	}

	public static boolean isDemoDone() {
		try {
			if (Constants.prefs.contains("isDemoDone")) {
				return Constants.prefs.getBoolean("isDemoDone");
			}
		} catch (Exception e) {
			Gdx.app.debug("isDemoDone", "Error");
		}
		return false;
	}

	public static void setDemoDone(boolean done) {
		try {
			Constants.prefs.putBoolean("isDemoDone", done);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("setDemoDone", "Error");
		}
	}

	public static int getShowReviewStageNumIndex() {
		try {
			return Constants.prefs.contains("showReviewStageNumIndex")? Constants.prefs
					.getInteger("showReviewStageNumIndex")
					:0;
		} catch (Exception e) {
			Gdx.app.debug("getShowReviewStageNumIndex", "Error");
			return 0;
		}
	}

	public static void saveShowReviewStageNumIndex(int nextShowReviewStageNumIndex) {
		try {
			Constants.prefs.putInteger("showReviewStageNumIndex", nextShowReviewStageNumIndex);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("saveShowReviewStageNumIndex", "Error");
		}
	}

	public static void increaseShowReviewStageNumIndex() {
		int newIndex = getShowReviewStageNumIndex() + 1;
		// Caps the index at the last valid position of Constants.REVIEW_STAGES_NUMBER: with three
		// entries, a stored 1 becomes 2, but a stored 2 stays 2.
		if (newIndex < Constants.REVIEW_STAGES_NUMBER.length) {
			saveShowReviewStageNumIndex(newIndex);
		}
	}

	public static int getTotalSolvedStages() {
		try {
			return Constants.prefs.contains("totalSolvedStages")? Constants.prefs
					.getInteger("totalSolvedStages"):0;
		} catch (Exception e) {
			Gdx.app.debug("Load showReviewStageNum", "Error");
			return 0;
		}
	}

	public static void saveTotalSolvedStages(int totalSolvedStages) {
		try {
			Constants.prefs.putInteger("totalSolvedStages", totalSolvedStages);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("totalSolvedStages", "Error");
		}
	}

	public static void increaseTotalSolvedStages() {
		try {
			// Read-modify-write; a missing counter counts as 0, so the first call stores 1.
			int newTotal = getTotalSolvedStages() + 1;
			Constants.prefs.putInteger("totalSolvedStages", newTotal);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("Save showReviewStageNum", "Error");
		}
	}

	public static int getScore() {
		try {
			// An absent score starts at Constants.INITIAL_SCORE, while a read error gives 0.
			return Constants.prefs.contains("score")? Constants.prefs
					.getInteger("score"):Constants.INITIAL_SCORE;
		} catch (Exception e) {
			Gdx.app.debug("Load score", "Error");
			return 0;
		}
	}

	public static void saveScore(int score) {
		try {
			Constants.prefs.putInteger("score", score);
			Constants.prefs.flush();
		} catch (Exception e) {
			Gdx.app.debug("Save score", "Error");
		}
	}

	public static int getFirstStageOnSelectPage() {
		try {
			if (Constants.prefs.contains("firstStageOnSelectPage")) {
				int firstStage = Constants.prefs.getInteger("firstStageOnSelectPage");
				// A stored value that is not below Constants.gameStages.length falls back to 0.
				if (firstStage < Constants.gameStages.length) {
					return firstStage;
				}
			}
		} catch (Exception e) {
			Gdx.app.debug("Load firstStageOnSelectPage", "Error");
		}
		return 0;
	}

	public static void saveFirstStageOnSelectPage(int firstStage) {
		try {
			// Out-of-range values are dropped silently, leaving the previous value in place.
			if (firstStage < Constants.gameStages.length) {
				Constants.prefs.putInteger("firstStageOnSelectPage", firstStage);
				Constants.prefs.flush();
			}
		} catch (Exception e) {
			Gdx.app.debug("Save firstStageOnSelectPage", "Error");
		}
	}

	/**
	 * Adds stageNum to the unlocked set, creating the set if absent; it writes only when the
	 * number is new, unlike saveFlagedStage, which always rewrites.
	 */
	public static void clearLockStage (int stageNum) {
		Set<Integer> unlockStageSet = getUnLockedStages();
		if (unlockStageSet == null) {
			unlockStageSet = new HashSet<Integer>();
		}
		if (unlockStageSet.contains(stageNum) == false) {
			unlockStageSet.add(stageNum);
			String setJson = (new Json()).toJson(unlockStageSet);
			Constants.prefs.putString(unLockedStagesPropertyName, setJson);
			Constants.prefs.flush();
		}
	}

	public static void clearSolvedStage(int stageNum) {
		Set<Integer> solvedStageSet = getSolvedStages();
		// Writes back only when the number was present, so removing an unsolved stage causes no
		// flush.
		if (solvedStageSet != null && solvedStageSet.contains(stageNum)) {
			solvedStageSet.remove(stageNum);
			String setJson = (new Json()).toJson(solvedStageSet);
			Constants.prefs.putString(solvedStagesPropertyName, setJson);
			Constants.prefs.flush();
		}
	}

	public static void clearSolvedStages() {
		Constants.prefs.putString(solvedStagesPropertyName, null);
		Constants.prefs.flush();
		// Resetting the counter together with the set keeps getTotalSolvedStages from counting
		// stages that are no longer marked solved.
		saveTotalSolvedStages(0);
	}

	public static void saveSolvedStage(int stageNum) {
		saveFlagedStage(stageNum, solvedStagesPropertyName);
	}

	public static void saveLockedStage (int stageNum) {
		saveFlagedStage(stageNum, unLockedStagesPropertyName);
	}

	public static void saveIntersitialAdsViewedStage(int stageNum) {
		// Only stages listed in Constants.ADS_STAGES_INDEX are recorded; other numbers are
		// ignored.
		if (Constants.ADS_STAGES_INDEX.contains(stageNum)) {
			saveFlagedStage(stageNum, intersitialAdsViewedStagesPropertyName);
		}
	}

    public static boolean isStageIntersitialAdsViewed(int stageNum) {
		Set<Integer> viewedStageSet = getIntersitialAdsViewStages();
		if (viewedStageSet == null) {
			return false;
		}
		return viewedStageSet.contains(stageNum);
	}

	/**
	 * Shared by all three flag sets: reads the set for propertyName, adds the stage (a duplicate
	 * leaves it unchanged) and stores the whole set as JSON again.
	 */
	public static void saveFlagedStage(int stageNum, String propertyName) {
		Set<Integer> flagedStageSet = getFlagedStages(propertyName);
		if (flagedStageSet == null) {
			flagedStageSet = new HashSet<Integer>();
		}
		flagedStageSet.add(stageNum);
		String setJson = (new Json()).toJson(flagedStageSet);
		Constants.prefs.putString(propertyName, setJson);
		Constants.prefs.flush();
	}

	public static boolean isStageLocked(int stageNum) {
		// the first three stages, solved stages and the stage after a solved one are always open
		if (stageNum < 3 || isSuperUser() || isStageSolved(stageNum)
				|| (stageNum > 0 && isStageSolved(stageNum-1))) return false;

		// Only stages that pass none of those rules consult the explicit unlocked set, and with no
		// set stored the stage is locked. Example: stage 5 with stage 4 unsolved is open only if 5
		// is in the unlocked set.
		Set<Integer> unLockedStageSet = getUnLockedStages();
        if (unLockedStageSet == null) {
			return true;
		}
		return !unLockedStageSet.contains(stageNum);
	}

	public static boolean isStageSolved(int stageNum) {
		Set<Integer> solvedStageSet = getSolvedStages();
		if (solvedStageSet == null) {
			return false;
		}
		return solvedStageSet.contains(stageNum);
	}

	public static boolean isSoundEffectOn() {
		try {
			// libGDX getBoolean returns false for a missing key, and the stored flag is inverted,
			// so sound stays on until it is turned off.
			return !Constants.prefs.getBoolean("isSoundEffectOff");
		} catch (Exception e) {
			return true;
		}
	}

	public static void setSoundEffect(boolean isOn) {
		Constants.prefs.putBoolean("isSoundEffectOff", !isOn);
		Constants.prefs.flush();
	}

	public static Set<Integer> getUnLockedStages() {
		return getFlagedStages(unLockedStagesPropertyName);
	}

	public static Set<Integer> getSolvedStages() {
		return getFlagedStages(solvedStagesPropertyName);
	}

	public static Set<Integer> getIntersitialAdsViewStages() {
		return getFlagedStages(intersitialAdsViewedStagesPropertyName);
	}

	/**
	 * Returns null when the key is absent or its string is null, and the callers here treat null
	 * as an empty set. The JSON is read back as a raw HashSet.
	 */
	public static Set<Integer> getFlagedStages(String propertyName) {
		Set<Integer> flagedStageSet = null;
		if (Constants.prefs.contains(propertyName)) {
			String setJson = Constants.prefs.getString(propertyName, null);
			if (setJson == null) {
				return null;
			}
            flagedStageSet = (new Json()).fromJson(HashSet.class, setJson);
		}
		return flagedStageSet;
	}
}
