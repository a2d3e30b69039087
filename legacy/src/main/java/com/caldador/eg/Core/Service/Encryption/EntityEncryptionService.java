package com.caldador.eg.Core.Service.Encryption;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Service.Abstract.AbstractEncryptionService;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.Logger.LoggerService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityEncryptionService extends AbstractService {

    /**
     * Encryption Service
     */
    private AbstractEncryptionService mEncryptionService;

    /**
     * Logger service for logging exceptions
     */
    private LoggerService mLoggerService;

    /**
     * @param encryptionService Service used to encrypt field values
     * @param loggerService     Logger service
     */
    public EntityEncryptionService(AbstractEncryptionService encryptionService, LoggerService loggerService) {
        mEncryptionService = encryptionService;
        mLoggerService = loggerService;
    }

    /**
     * Builds a JSON object with encrypted values of all fields declared by the given class and its superclasses
     *
     * @param entity Object whose fields are encrypted
     * @param clazz  Class whose declared fields are read
     * @return JSONObject JSON object with encrypted field values
     */
    public JSONObject encryptEntity(Object entity, Class<?> clazz) {
        JSONObject jsonObject = new JSONObject();

        if (!Object.class.equals(clazz.getSuperclass())) {
            jsonObject = encryptEntity(entity, clazz.getSuperclass());
        }

        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> fieldType = field.getType();
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }

            if (isFieldTypePrimitiveOrString(fieldType)) {
                jsonObject = handlePrimitiveOrStringField(field, entity, jsonObject);
            } else if (fieldType.isEnum()) {
                jsonObject = handleEnumField(field, entity, jsonObject);
            } else if (fieldType.isArray()) {
                jsonObject = handleArrayField(field, entity, jsonObject);
            } else if (isFieldTypeCollection(fieldType)) {
                jsonObject = handleCollectionField(field, entity, jsonObject);
            } else if (isFieldTypeMap(fieldType)) {
                jsonObject = handleMapField(field, entity, jsonObject);
            } else {
                jsonObject = handleObjectField(field, entity, jsonObject);
            }
        }

        return jsonObject;
    }

    /**
     * Returns the value of the field's SerializedName annotation, or the field name if it has none
     *
     * @param field Field to get the name of
     * @return String Serialized name of the field
     */
    private String getFieldNameFormSerializeNameAnnotation(Field field) {
        Annotation[] annotations = field.getDeclaredAnnotations();

        for (Annotation annotation : annotations) {
            if (annotation instanceof SerializedName) {
                SerializedName serializedName = (SerializedName) annotation;
                return serializedName.value();
            }
        }

        return field.getName();
    }

    /**
     * Checks whether a value is null or the default value of its primitive wrapper type
     *
     * @param value Value to check
     * @return boolean True if the value is empty
     */
    private boolean isFieldValueEmpty(Object value) {
        boolean isFieldValueEmpty = true;

        if (value instanceof Integer) {
            if ((Integer) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Byte) {
            if ((Byte) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Short) {
            if ((Short) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Long) {
            if ((Long) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Double) {
            if ((Double) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Float) {
            if ((Float) value != 0) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Boolean) {
            if ((Boolean) value != false) {
                isFieldValueEmpty = false;
            }
        } else if (value instanceof Character) {
            if ((Character) value != '\u0000') {
                isFieldValueEmpty = false;
            }
        } else if (value != null) {
            isFieldValueEmpty = false;
        }

        return isFieldValueEmpty;
    }

    /**
     * Checks whether a type is a primitive (other than void), a primitive wrapper or String
     *
     * @param clazz Type to check
     * @return boolean True if the type is primitive, wrapper or String
     */
    private boolean isFieldTypePrimitiveOrString(Class<?> clazz) {
        Set<Class<?>> primitiveWrapperTypesSet = new HashSet<>();
        primitiveWrapperTypesSet.add(Integer.class);
        primitiveWrapperTypesSet.add(Long.class);
        primitiveWrapperTypesSet.add(Short.class);
        primitiveWrapperTypesSet.add(Double.class);
        primitiveWrapperTypesSet.add(Float.class);
        primitiveWrapperTypesSet.add(Boolean.class);
        primitiveWrapperTypesSet.add(Character.class);
        primitiveWrapperTypesSet.add(Byte.class);

        return (clazz.isPrimitive() && clazz != void.class) || primitiveWrapperTypesSet.contains(clazz) || clazz == String.class;
    }

    /**
     * @param clazz Type to check
     * @return boolean True if the type is a Collection
     */
    private boolean isFieldTypeCollection(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    /**
     * @param clazz Type to check
     * @return boolean True if the type is a Map
     */
    private boolean isFieldTypeMap(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    /**
     * @param type Generic type argument
     * @return Class Raw class of the type, or Object if it cannot be resolved
     */
    private Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    /**
     * @param element Non-primitive element of an array, collection or map
     * @return Object Encrypted representation of the element
     */
    private Object encryptElement(Object element) {
        if (element == null) {
            return JSONObject.NULL;
        }
        if (element instanceof Enum) {
            return mEncryptionService.encrypt(getEnumSerializedName((Enum<?>) element));
        }
        return encryptEntity(element, element.getClass());
    }

    /**
     * This method handle encryption of primitive, wrapper and String fields
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string at the end
     */
    private JSONObject handlePrimitiveOrStringField(Field field, Object entity, JSONObject jsonObject) {
        Object fieldValue;

        try {
            fieldValue = field.get(entity);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
            return jsonObject;
        }

        if (isFieldValueEmpty(fieldValue)) {
            return jsonObject;
        }

        try {
            jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), mEncryptionService.encrypt(String.valueOf(fieldValue)));
        } catch (JSONException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
        }

        return jsonObject;
    }

    /**
     * @param enumObject Enum constant
     * @return String The constant's SerializedName value, or its name if the constant's field cannot be read
     */
    private String getEnumSerializedName(Enum<?> enumObject) {
        String enumObjectValue = enumObject.name();

        try {
            Field enumField = enumObject.getClass().getField(enumObject.name());
            enumObjectValue = getFieldNameFormSerializeNameAnnotation(enumField);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
        }

        return enumObjectValue;
    }

    /**
     * This method handle encryption of enum fields, using the constant's serialized name
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string at the end
     */
    private JSONObject handleEnumField(Field field, Object entity, JSONObject jsonObject) {
        Object fieldValue;

        try {
            fieldValue = field.get(entity);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));

            return jsonObject;
        }

        if (isFieldValueEmpty(fieldValue)) {
            return jsonObject;
        }

        try {
            jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), mEncryptionService.encrypt(getEnumSerializedName((Enum<?>) fieldValue)));
        } catch (JSONException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
        }

        return jsonObject;
    }

    /**
     * This method handle encryption of array fields for any data type
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string at the end
     */
    private JSONObject handleArrayField(Field field, Object entity, JSONObject jsonObject) {
        JSONArray jsonArray = new JSONArray();
        Object fieldValue;

        try {
            fieldValue = field.get(entity);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));

            return jsonObject;
        }

        if (isFieldValueEmpty(fieldValue)) {
            return jsonObject;
        }

        int arrayLength = Array.getLength(fieldValue);

        if (arrayLength > 0) {
            final Class<?> arrayComponentType = (field.getType()).getComponentType();

            if (isFieldTypePrimitiveOrString(arrayComponentType)) {
                for (int arrayCounter = 0; arrayCounter < arrayLength; arrayCounter++) {
                    final Object arrayElement = Array.get(fieldValue, arrayCounter);

                    jsonArray.put(arrayElement == null ? JSONObject.NULL : mEncryptionService.encrypt(String.valueOf(arrayElement)));
                }
            } else {
                for (int arrayCounter = 0; arrayCounter < arrayLength; arrayCounter++) {
                    final Object arrayElement = Array.get(fieldValue, arrayCounter);

                    jsonArray.put(encryptElement(arrayElement));
                }
            }
        }

        try {
            jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
        }

        return jsonObject;
    }

    /**
     * This method handle encryption of collection fields for any data type
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string at the end
     */
    private JSONObject handleCollectionField(Field field, Object entity, JSONObject jsonObject) {
        Type fieldGenericType = field.getGenericType();
        boolean isFieldTypeAndFieldGenericTypeSame = field.getType() == fieldGenericType;

        if (!isFieldTypeAndFieldGenericTypeSame && fieldGenericType instanceof ParameterizedType) {
            JSONArray jsonArray = new JSONArray();
            Object fieldValue;

            try {
                fieldValue = field.get(entity);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
                mLoggerService.logException(new ExceptionLog(e));

                return jsonObject;
            }

            ParameterizedType collectionField = (ParameterizedType) fieldGenericType;
            Class<?> collectionFieldComponentType = getRawClass(collectionField.getActualTypeArguments()[0]);

            if (!isFieldValueEmpty(fieldValue)) {
                Iterator<?> collectionFieldValues = ((Collection<?>) fieldValue).iterator();

                if (isFieldTypePrimitiveOrString(collectionFieldComponentType)) {
                    while (collectionFieldValues.hasNext()) {
                        Object collectionElement = collectionFieldValues.next();
                        jsonArray.put(collectionElement == null ? JSONObject.NULL : mEncryptionService.encrypt(String.valueOf(collectionElement)));
                    }
                } else {
                    while (collectionFieldValues.hasNext()) {
                        Object elementIntoCollectionField = collectionFieldValues.next();

                        jsonArray.put(encryptElement(elementIntoCollectionField));
                    }
                }
            }

            try {
                jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        return jsonObject;
    }

    /**
     * This method handle encryption of map fields for any data type
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string at the end
     */
    private JSONObject handleMapField(Field field, Object entity, JSONObject jsonObject) {
        Type fieldGenericType = field.getGenericType();
        boolean isFieldTypeAndFieldGenericTypeSame = field.getType() == fieldGenericType;

        if (!isFieldTypeAndFieldGenericTypeSame && fieldGenericType instanceof ParameterizedType) {
            JSONObject mapJsonObject = new JSONObject();
            Object fieldValue;

            try {
                fieldValue = field.get(entity);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
                mLoggerService.logException(new ExceptionLog(e));

                return jsonObject;
            }

            ParameterizedType mapField = (ParameterizedType) fieldGenericType;
            Class<?> firstMapFieldComponentType = getRawClass(mapField.getActualTypeArguments()[0]);
            Class<?> secondMapFieldComponentType = getRawClass(mapField.getActualTypeArguments()[1]);

            if (isFieldTypePrimitiveOrString(firstMapFieldComponentType) && !isFieldValueEmpty(fieldValue)) {
                Map<?, ?> mapFieldValues = (Map<?, ?>) fieldValue;

                if (isFieldTypePrimitiveOrString(secondMapFieldComponentType)) {
                    for (Map.Entry<?, ?> entry : mapFieldValues.entrySet()) {
                        Object entryKey = entry.getKey();
                        Object entryValue = entry.getValue();

                        try {
                            mapJsonObject.put(
                                    String.valueOf(entryKey),
                                    entryValue == null ? JSONObject.NULL : mEncryptionService.encrypt(String.valueOf(entryValue))
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }
                } else {
                    for (Map.Entry<?, ?> entry : mapFieldValues.entrySet()) {
                        Object entryKey = entry.getKey();
                        Object entryValue = entry.getValue();

                        try {
                            mapJsonObject.put(
                                    String.valueOf(entryKey),
                                    encryptElement(entryValue)
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoggerService.logException(new ExceptionLog(e));
                        }
                    }
                }
            }

            try {
                jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), mapJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                mLoggerService.logException(new ExceptionLog(e));
            }
        }

        return jsonObject;
    }

    /**
     * This method handle encryption of object fields for any data type
     *
     * @param field      Field of object
     * @param entity     Object that contain field
     * @param jsonObject JSON object that used to generate JSON string at the end
     * @return JSONObject JSON object that used to generate JSON string
     */
    private JSONObject handleObjectField(Field field, Object entity, JSONObject jsonObject) {
        Object fieldValue;

        try {
            fieldValue = field.get(entity);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));

            return jsonObject;
        }

        if (isFieldValueEmpty(fieldValue)) {
            return jsonObject;
        }

        try {
            jsonObject.put(getFieldNameFormSerializeNameAnnotation(field), encryptEntity(fieldValue, fieldValue.getClass()));
        } catch (JSONException e) {
            e.printStackTrace();
            mLoggerService.logException(new ExceptionLog(e));
        }

        return jsonObject;
    }
}
