/*
 * Wraps one private SharedPreferences file in typed, keyed accessors. The outer class opens the
 * file once in its constructor. The inner preference classes are non-static, so each must be
 * created through an instance of it (here, in a subclass's field initializers), and all of them
 * read and write that same file. Every setter commits at once, and every getter falls back to the
 * default given at construction. The date type is the exception: it maps a stored 0 to null.
 */
package oo.max.carriernamedetector.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import oo.max.carriernamedetector.app.OperatorNameDetectorApp;

public class AbstractPreferences {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public AbstractPreferences(Context context) {
        this.context = context;
        // The file is named after the application class's simple name, so every instance of this
        // class and of its subclasses shares one file; MODE_PRIVATE keeps it to this app.
        sharedPreferences = context.getSharedPreferences(OperatorNameDetectorApp.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Holds the key and fallback value for each typed preference; each subclass decides how its
     * value is stored and read.
     */
    public abstract class AbstractPreference<T> {
        protected final String key;

        protected final T defaultValue;

        public AbstractPreference(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public abstract void set(T value);
        public abstract T get();
    }

    public class StringPreference extends AbstractPreference<String> {
        public StringPreference(String key, String defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(String value) {
            // commit() writes synchronously before returning, and its success flag is ignored.
            sharedPreferences.edit().putString(key, value).commit();
        }

        @Override
        public String get() {
            return sharedPreferences.getString(key, defaultValue);
        }
    }

    public class IntPreference extends AbstractPreference<Integer> {
        public IntPreference(String key, Integer defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(Integer value) {
            sharedPreferences.edit().putInt(key, value).commit();
        }

        @Override
        public Integer get() {
            return sharedPreferences.getInt(key, defaultValue);
        }
    }

    public class BooleanPreference extends AbstractPreference<Boolean> {
        public BooleanPreference(String key, boolean defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(Boolean value) {
            sharedPreferences.edit().putBoolean(key, value).commit();
        }

        @Override
        public Boolean get() {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
    }

    public class DateTimePreference extends AbstractPreference<Date> {
        public DateTimePreference(String key, Date defaultValue) {
            super(key, defaultValue);
        }

        // A stored value of 0 stands for no date
        @Override
        public void set(Date value) {
            if (value == null) {
                sharedPreferences.edit().putLong(key, 0).commit();
            } else {
                sharedPreferences.edit().putLong(key, value.getTime()).commit();
            }
        }

        @Override
        public Date get() {
            // A missing key also reads as 0, so this returns null rather than defaultValue; a Date
            // exactly at the epoch, whose getTime() is 0, likewise reads back as null.
            long milliseconds = sharedPreferences.getLong(key, 0);
            return milliseconds == 0L ? null : new Date(milliseconds);
        }
    }

}
