package com.lorberia.thrive.data.repository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.FirebaseBaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class that converts firebase documents into models of the given type
 * (M extends FirebaseBaseModel) and converts such models to other types via Gson.<br>
 * Useful for Iterable response parsing
 *
 * @param <M> Pass the response objects here
 */
public class FirebaseResponseParser<M extends FirebaseBaseModel> {

  private Class<M> responseModelType;
  private Gson gson = new Gson();

  public FirebaseResponseParser(Class<M> responseModelType) {
    this.responseModelType = responseModelType;
  }

  /**
   * Gets firebase response and parses it into our initialized model
   *
   * @return Parsed models, empty if the response has no documents
   */
  public List<M> parseResponse(QuerySnapshot successResponse) {
    // Returns an empty list here, while the list overload returns null for no documents; callers
    // must handle both.
    if (successResponse.getDocuments().isEmpty()) {
      return new ArrayList<>();
    }
    List<DocumentSnapshot> docs = successResponse.getDocuments();
    return parseResponse(docs);
  }

  /**
   * Gets firebase response and parses it into our initialized model
   *
   * @return Parsed models, or null if the given list is empty
   */
  public List<M> parseResponse(List<DocumentSnapshot> docs) {
    // Stays null when docs is empty; only a non-empty list produces a list, possibly empty if
    // every document fails.
    List<M> domainObjects = null;
    if (!Utils.isEmpty(docs)) {
      domainObjects = new ArrayList<>();
      for (DocumentSnapshot obj : docs) {
        try {
          // A document that fails to parse is recorded to Crashlytics and skipped, so the result
          // can be shorter than docs.
          M domainObject = parseResponse(obj);
          // Sets the id a second time after parseResponse already did; the value is the same.
          setDocumentID(obj, domainObject);
          domainObjects.add(domainObject);
        } catch (Exception e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
      }
    }
    return domainObjects;
  }

  /**
   * Gets a query Document and parses it into our initialized model
   *
   * @return Parsed model
   */
  public M parseResponse(QueryDocumentSnapshot obj) {
    // Throws NullPointerException in setDocumentID if toObject returns null.
    M data = obj.toObject(responseModelType);
    setDocumentID(obj, data);
    return data;
  }

  /**
   * Gets a Document and parses it into our initialized model
   *
   * @return Parsed model
   */
  public M parseResponse(DocumentSnapshot obj) {
    M data = obj.toObject(responseModelType);
    if (data != null) {
      setDocumentID(obj, data);
    }
    return data;
  }

  private void setDocumentID(QueryDocumentSnapshot documentSnapshot, M model) {
    model.setId(documentSnapshot.getId());
  }

  private void setDocumentID(DocumentSnapshot documentSnapshot, M model) {
    model.setId(documentSnapshot.getId());
  }

  /**
   * Used to convert given model to another class
   *
   * @param data Model
   * @param model Target class, should have same fields as Model passed in Constructor
   * @return Converted object of the target class
   */
  public <T> T classConversion(M data, Class<T> model) {
    // Round-trips through JSON, so only fields with matching names carry over and fields missing
    // from the target are dropped.
    return gson.fromJson(gson.toJson(data), model);
  }

  /**
   * Converts domain model object to model
   *
   * @param data domain model(data-model)
   * @return Entity that is used by firebase
   */
  public <T> M domainToEntity(T data) {
    return gson.fromJson(gson.toJson(data), responseModelType);
  }

  /**
   * Used to convert given models to dataModel/entities
   *
   * @param mModels list of models
   * @return List of entities
   */
  public <T> List<T> listConversion(List<M> mModels, Type dataModel2) {
    // dataModel2 must be a full generic list Type, for example from a TypeToken, or Gson cannot
    // build the element types.
    return gson.fromJson(gson.toJson(mModels), dataModel2);
  }

  /**
   * Converts given model into Map
   *
   * @return model's private variables' names as map and its values
   */
  public Map<String, Object> parseObjectToMap(M data) {
    Map<String, Object> map = new HashMap<>();
    // The map only supplies its runtime class, so Gson produces a HashMap; JSON numbers come back
    // as Double.
    return Collections.unmodifiableMap(gson.fromJson(gson.toJson(data), map.getClass()));
  }
}
