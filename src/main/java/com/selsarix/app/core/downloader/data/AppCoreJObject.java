package com.selsarix.app.core.downloader.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the downloader data objects: its public fields travel through a Parcel as one
 * name-to-value map, so a subclass only declares fields and a CREATOR.
 */
public class AppCoreJObject implements Parcelable {

    /**
     * Builds the CREATOR of a subclass. The class loader reads the field values (null gives the
     * default one).
     */
    public static <T extends AppCoreJObject> Parcelable.Creator<T> createCREATOR(final Class<T> clazz, final ClassLoader loader) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                try {
                    // The subclass needs a public no-argument constructor. Without one the read
                    // fails as a RuntimeException.
                    T object = clazz.newInstance();
                    Map<?, ?> values = source.readHashMap(loader);
                    for (Field field : fields(clazz)) {
                        // Fields absent from the map keep their defaults, so older parcels that
                        // lack a newer field still read.
                        if (values.containsKey(field.getName())) {
                            // A null for a primitive field, or a value of the wrong type, throws
                            // here.
                            field.set(object, values.get(field.getName()));
                        }
                    }
                    return object;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public T[] newArray(int size) {
                // Built by reflection because a generic T[] cannot be created directly.
                return (T[]) Array.newInstance(clazz, size);
            }
        };
    }

    // public instance fields, inherited ones included
    static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getFields()) {
            // Final fields cannot be set on read, and static ones are not per object, so both are
            // left out.
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                list.add(field);
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Map<String, Object> values = new HashMap<>();
        try {
            for (Field field : fields(getClass())) {
                values.put(field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Every value must be a type Parcel can write, or writing fails.
        dest.writeMap(values);
    }
}
