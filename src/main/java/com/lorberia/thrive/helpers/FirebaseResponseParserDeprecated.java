package com.lorberia.thrive.helpers;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Firestore snapshots into model objects and copies each document id onto the model's id.
 */
public class FirebaseResponseParserDeprecated {

    /**
     * Parses FireStore response from the Firebase based on the
     * given model.
     * <p>
     * NOTE: Passing generic does not work with the toObject Function,
     * so you have to pass Class Type of the model,
     * eg <code>UserProfile.class<code/>
     *
     * @param data          instance of QuerySnapshot
     * @param <T>           NOTE: makes sure that the passed object is subclass of FirebaseBaseModel
     * @param responseClass Type of the corresponding model class (class literal)
     * @return returns List<T> as per corresponding model type
     */
    public static <T extends FirebaseBaseModel> List<T> parseResponse(QuerySnapshot data,
                                                                      Class<T> responseClass) {
        List<T> finalResponse = null;
        List<DocumentSnapshot> dataList = data.getDocuments();
        finalResponse = parseResponse(dataList, responseClass);

        return finalResponse;
    }

    public static <T extends FirebaseBaseModel> List<T> parseResponse(List<DocumentSnapshot> data, Class<T> responseClass) {
        List<T> finalResponse = new ArrayList<>();
        if (!Utils.isEmpty(data)) {
            for (DocumentSnapshot documentSnapshot : data) {
                T temp = parseResponse(documentSnapshot, responseClass);
                // The id is set again here after the per-document overload already set it.
                setDocumentID(documentSnapshot, temp);
                // A document with no data produces a null model, and setting its id throws.
                finalResponse.add(temp);
            }
        }

        return finalResponse;
    }

    public static <T extends FirebaseBaseModel> T parseResponse(QueryDocumentSnapshot queryDocumentSnapshot, Class<T> responseClass) {
        T response;
        response = queryDocumentSnapshot.toObject(responseClass);
        setDocumentID(queryDocumentSnapshot, response);
        return response;
    }

    public static <T extends FirebaseBaseModel> T parseResponse(final DocumentSnapshot documentSnapshot, Class<T> responseClass) {
        T response = null;
        // Null when the snapshot or its data is missing, so a nonexistent document gives null.
        if (!Utils.isNull(documentSnapshot) && !Utils.isNull(documentSnapshot.getData())) {
            response = documentSnapshot.toObject(responseClass);
            setDocumentID(documentSnapshot, response);

        }
        return response;
    }


    private static <T extends FirebaseBaseModel> void setDocumentID(QueryDocumentSnapshot doc, Object baseModel) {
        ((FirebaseBaseModel) baseModel).setId(doc.getId());
    }

    private static <T extends FirebaseBaseModel> void setDocumentID(DocumentSnapshot doc, Object baseModel) {
        ((FirebaseBaseModel) baseModel).setId(doc.getId());
    }

}
