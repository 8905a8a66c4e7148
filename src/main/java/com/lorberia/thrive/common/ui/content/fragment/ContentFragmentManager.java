/*
 * Turns a content JSON string, whose "flow" object maps node keys to node definitions, into
 * per-node lookups. These are fragments built through ContentFragmentDataFactory and
 * ContentFragmentFactory, progress values, button flags, image ids, and a grouping of nodes into
 * numbered paths. Every public method is static and reparses the whole string on its own, so the
 * methods share no state and can be called in any order. The static fields only name the JSON keys
 * read from each node, and missing required keys surface as org.json exceptions rather than being
 * skipped.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.content.FlowPath;
import com.lorberia.thrive.models.content.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ContentFragmentManager {

    private static String CONTENT_KEY_FRAGMENT_FLOW = "flow";
    private static String CONTENT_KEY_FRAGMENT_TYPE = "type";
    private static String CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON = "showSkipButton";
    private static String CONTENT_KEY_FRAGMENT_PROGRESS = "progress";
    private static String CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON = "hideCancelButton";
    private static String CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON = "hideBackButton";
    private static String CONTENT_KEY_FRAGMENT_DATA = "data";
    private static String CONTENT_KEY_IMAGE_ID = "imageId";

    /**
     * Parses the node's data object into the type-specific FlowData, then builds the fragment for
     * that type with a null tid; exceptions from either factory propagate to the caller.
     */
    public static ContentBaseFragment getContentFragment(String type, JSONObject jsonObject)throws Exception{
        Flow.FlowData flowData = ContentFragmentDataFactory.flowDataFactory(type, jsonObject);
        ContentBaseFragment contentBaseFragment = ContentFragmentFactory.fragmentFactory(type, flowData, null);
        return contentBaseFragment;
    }

    /**
     * The result holds one fragment per entry under "flow", keyed by node key; a node lacking
     * "type" or a "data" object makes getString/getJSONObject throw, aborting the whole call.
     */
    public static HashMap<String, ContentBaseFragment> getFragments(String json) throws Exception {
        HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            String type = flow.getString(CONTENT_KEY_FRAGMENT_TYPE);
            JSONObject flowDataString = flow.getJSONObject(CONTENT_KEY_FRAGMENT_DATA);
            ContentBaseFragment contentBaseFragment = getContentFragment(type, flowDataString);
            fragments.put(key, contentBaseFragment);
        }
        return fragments;
    }

    /**
     * Same walk as the one-argument overload, but data is built first so it can be adjusted: audio
     * nodes get flowType as their artist, and tid reaches the fragment factory instead of null.
     */
    public static HashMap<String, ContentBaseFragment> getFragments(String json, String flowType, String tid) throws Exception {
        HashMap<String, ContentBaseFragment> fragments = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);

        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            String type = flow.getString(CONTENT_KEY_FRAGMENT_TYPE);
            JSONObject flowDataString = flow.getJSONObject(CONTENT_KEY_FRAGMENT_DATA);
            Flow.FlowData instance =  ContentFragmentDataFactory.flowDataFactory(type, flowDataString);
            if(instance instanceof Flow.AudioFlowData){
                ((Flow.AudioFlowData) instance).setArtist(flowType);
            }

            ContentBaseFragment contentBaseFragment = ContentFragmentFactory.fragmentFactory(type, instance, tid);
            fragments.put(key, contentBaseFragment);
        }
        return fragments;
    }

    /**
     * Nodes whose "progress" is missing or JSON null get no entry rather than a default; a
     * non-numeric value makes getInt throw.
     */
    public static HashMap<String, Integer> getProgressData(String json) throws Exception {
        HashMap<String, Integer> nodeProgressData = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            if(!flow.isNull(CONTENT_KEY_FRAGMENT_PROGRESS))
                nodeProgressData.put(key, flow.getInt(CONTENT_KEY_FRAGMENT_PROGRESS));
        }
        return nodeProgressData;
    }

    /**
     * Path ids start at 1 and equal list index plus one, hence the reads with
     * current_nodes_path_id-1. Example in keys() order: a(progress), b(progress), quizA,
     * c(progress), d(no progress), e(progress) gives paths 1=[a,b], 2=[c], 3=[e] and the map a→1,
     * b→1, c→2, e→3; quizA and d belong to no path.
     */
    public static FlowPath getFlowPathData(String json) throws Exception {
        FlowPath flowPath = new FlowPath();
        List<Path> paths = new ArrayList<>();
        HashMap<String, Integer> nodePathIdMap = new HashMap<>();
        flowPath.setPaths(paths);
        flowPath.setNodePathIDMap(nodePathIdMap);
        int pathCount = 0;
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        int current_nodes_path_id = 0;
        // consecutive non-quiz nodes with progress form one path; any other node starts a new one
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            if(!isQuizPage(key, flow) && isValidForPath(flow)){
                // pathCount is the length of the current run; zero means this is the first node or
                // the previous one broke the run, so a new path is opened.
                if(pathCount==0){
                    current_nodes_path_id=current_nodes_path_id+1;
                    Path path = new Path();
                    path.setId(current_nodes_path_id);
                    paths.add(path);
                }
                pathCount = pathCount+1;
                // A new Path has no node list until its first node is added, so the list is
                // created on demand.
                if(paths.get(current_nodes_path_id-1).getNodes()==null){
                    ArrayList<String> nodes = new ArrayList<>();
                    paths.get(current_nodes_path_id-1).setNodes(nodes);
                }
                paths.get(current_nodes_path_id-1).getNodes().add(key);
                nodePathIdMap.put(key, current_nodes_path_id);
            }
            else{
                pathCount=0;
            }
        }
        return flowPath;
    }

    /**
     * isNull is true both when "progress" is missing and when it holds JSON null, so only nodes
     * with a progress value qualify.
     */
    private static boolean isValidForPath(JSONObject flow) {
        if(!flow.isNull(CONTENT_KEY_FRAGMENT_PROGRESS))
            return true;
        else
            return false;
    }

    /**
     * Matches "quiz" case-insensitively anywhere in the key or the type. It runs before
     * isValidForPath, so every node needs "type" or getString throws.
     */
    private static boolean isQuizPage(String key, JSONObject flow) throws Exception {
        String type = flow.getString(CONTENT_KEY_FRAGMENT_TYPE);
        if(key.toLowerCase().contains("quiz") || type.toLowerCase().contains("quiz"))
            return true;
        else
            return false;
    }

    /**
     * Only nodes whose hideCancelButton is present and true get an entry, so every stored value is
     * true and a missing key means not hidden.
     */
    public static HashMap<String, Boolean> getCancelButtonData(String json) throws Exception {
        HashMap<String, Boolean> nodeCancelButtonData = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            if(!flow.isNull(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON) && flow.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON))
                nodeCancelButtonData.put(key, flow.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON));
        }
        return nodeCancelButtonData;
    }

    /**
     * Same rule as the cancel flag: only true hideBackButton values are stored.
     */
    public static HashMap<String, Boolean> getBackButtonData(String json) throws Exception {
        HashMap<String, Boolean> nodeBackButtonData = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            if(!flow.isNull(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON) && flow.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON))
                nodeBackButtonData.put(key, flow.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON));
        }
        return nodeBackButtonData;
    }

    /**
     * Only nodes with showSkipButton set to true appear; absent or false both mean no skip button.
     */
    public static HashMap<String, Boolean> getSkipButtonData(String json) throws Exception {
        HashMap<String, Boolean> nodeSkipButtonData = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            if(!flow.isNull(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON) && flow.getBoolean(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON))
                nodeSkipButtonData.put(key, flow.getBoolean(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON));
        }
        return nodeSkipButtonData;
    }

    /**
     * Nodes whose "data" lacks imageId are skipped, but a node without "data" itself makes
     * getJSONObject throw.
     */
    public static HashMap<String, String> getImageData(String json) throws Exception {
        HashMap<String, String> nodeImageData = new HashMap<>();
        JSONObject jsonObject = new JSONObject(json).getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject flow = jsonObject.getJSONObject(key);
            JSONObject data = flow.getJSONObject(CONTENT_KEY_FRAGMENT_DATA);
            if(data.has(CONTENT_KEY_IMAGE_ID))
                nodeImageData.put(key, data.getString(CONTENT_KEY_IMAGE_ID));
        }
        return nodeImageData;
    }

}
