package com.lanrino.trickprankghost.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * Every value lives in the app's default SharedPreferences, under keys equal to the method names.
 */
public class Persistence$$Impl implements Persistence, SharedPreferenceActions {

	private android.content.SharedPreferences preferences;

	public Persistence$$Impl(android.content.Context context) {
		this.preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Key: scaryPic
	 * @return <code>int</code> stored in the preferences<br> or default 2130837596
	 */
	@Override
	public int scaryPic() {
		// The literal is the default returned while "scaryPic" was never stored.
		return preferences.getInt("scaryPic", 2130837596);
	}

	/**
	 * Key: scaryPic
	 */
	@SuppressLint("NewApi")
	@Override
	public void scaryPic(int arg) {
		// apply() exists only from Gingerbread on, so older releases use the blocking commit().
		// apply() writes to disk asynchronously.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().putInt("scaryPic", arg).commit();
		}
		else {
			this.preferences.edit().putInt("scaryPic", arg).apply();
		}
	}

	/**
	 * Key: scarySound
	 * @return <code>int</code> stored in the preferences<br> or default 2131034112
	 */
	@Override
	public int scarySound() {
		// The literal is the default returned while "scarySound" was never stored.
		return preferences.getInt("scarySound", 2131034112);
	}

	/**
	 * Key: scarySound
	 */
	@SuppressLint("NewApi")
	@Override
	public void scarySound(int arg) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().putInt("scarySound", arg).commit();
		}
		else {
			this.preferences.edit().putInt("scarySound", arg).apply();
		}
	}

	/**
	 * Key: gameField
	 * @return <code>int</code> stored in the preferences<br> or default 0
	 */
	@Override
	public int gameField() {
		return preferences.getInt("gameField", 0);
	}

	/**
	 * Key: gameField
	 */
	@SuppressLint("NewApi")
	@Override
	public void gameField(int arg) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().putInt("gameField", arg).commit();
		}
		else {
			this.preferences.edit().putInt("gameField", arg).apply();
		}
	}

	/**
	 * Key: delay
	 * @return <code>int</code> stored in the preferences<br> or default 5
	 */
	@Override
	public int delay() {
		return preferences.getInt("delay", 5);
	}

	/**
	 * Key: delay
	 */
	@SuppressLint("NewApi")
	@Override
	public void delay(int arg) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().putInt("delay", arg).commit();
		}
		else {
			this.preferences.edit().putInt("delay", arg).apply();
		}
	}

	/**
	 * Get the storing reference SharedPreferences object
	 * @return The used SharedPreferences object
	 */
	@Override
	public android.content.SharedPreferences get() {
		// Callers get the same default preferences instance, so their writes share keys with this
		// class.
		return this.preferences;
	}

	/**
	 * Test for the existence of a shared preference
	 *
	 * Checks if the requested shared preference has ever been set
	 *
	 * @param key name of the property
	 * @return exist in the preferences
	 */
	@Override
	public boolean contains(String key) {
		return preferences.contains(key);
	}

	/**
	 * Remove a shared preference
	 *
	 * @param key name of the property
	 */
	@SuppressLint("NewApi")
	@Override
	public void remove(String key) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().remove(key).commit();
		}
		else {
			this.preferences.edit().remove(key).apply();
		}
	}

	/**
	 * Register a listener for shared preference changes
	 * @param listener the listener
	 */
	@Override
	public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * Unregister a listener for shared preference changes
	 * @param listener the listener
	 */
	@Override
	public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * Clear all data from the shared preferences
	 *
	 * WARNING: This clears data in the shared preferences of the whole application, not only the defined values
	 */
	@SuppressLint("NewApi")
	@Override
	public void clear() {
		// This empties the whole default preferences file, including keys other code stored there.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			this.preferences.edit().clear().commit();
		}
		else {
			this.preferences.edit().clear().apply();
		}
	}

	/**
	 * Clear only the defined values in the preferences
	 */
	@SuppressLint("NewApi")
	@Override
	public void clearDefined() {
		// All four removals go into one editor, so they land in a single write.
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.remove("delay");
		editor.remove("scaryPic");
		editor.remove("scarySound");
		editor.remove("gameField");
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			editor.commit();
		}
		else {
			editor.apply();
		}
	}

	/**
	 * Set every default value to the shared preferences
	 *
	 * After this method has been called, every defined value exists
	 * in the shared preferences (see {@link #contains(String)}).
	 */
	@Override
	public void initDefaults() {
		// Each getter returns the stored value or its default, and writing it back makes
		// contains() true for every key. Stored values are left unchanged.
		this.delay(this.delay());
		this.scaryPic(this.scaryPic());
		this.scarySound(this.scarySound());
		this.gameField(this.gameField());
	}

}
