/*
 * Parcels any subclass as two strings, its class name and its Gson JSON, and rebuilds it from them
 * through one shared CREATOR.
 */
package com.britevan.libbas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A data class that goes into a Bundle: it is parcelled as its class name and JSON, so the models
 * nested in it need no parcel code of their own.
 */
public abstract class JsonParcelable implements Parcelable {
    private static final Gson GSON = new Gson();

    public static final Creator<JsonParcelable> CREATOR = new ClassLoaderCreator<JsonParcelable>() {
        @Override
        public JsonParcelable createFromParcel(Parcel source, ClassLoader loader) {
            try {
                // Reads in the same order writeToParcel writes; without a loader, the base class's
                // own loader resolves the name.
                Class<?> type = Class.forName(source.readString(), true, loader != null ? loader : JsonParcelable.class.getClassLoader());
                return (JsonParcelable) GSON.fromJson(source.readString(), type);
            } catch (ClassNotFoundException e) {
                // A name that no longer resolves ends the read with IllegalStateException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public JsonParcelable createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public JsonParcelable[] newArray(int size) {
            return new JsonParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The runtime class is recorded rather than JsonParcelable, so the read rebuilds the right
        // subclass.
        dest.writeString(getClass().getName());
        dest.writeString(GSON.toJson(this));
    }
}
