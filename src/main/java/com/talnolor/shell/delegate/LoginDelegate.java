/*
 * Implements the login delegate by passing login results to GardeniaLogin and by answering lookups
 * about servers and the current player. Server entries come from the JSON string given to
 * setSrvListJson and are parsed on demand into a map keyed by each entry's "id". Player fields
 * come from a JSON string fetched from native code on every call. Both lookups return an empty
 * string when the key or entry is missing or the JSON does not parse.
 */
package com.talnolor.shell.delegate;

import android.annotation.SuppressLint;

import com.selritra.api.ILoginDelegate;
import com.talnolor.shell.Config;
import com.talnolor.shell.GardeniaLogin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class LoginDelegate implements ILoginDelegate {
    private String srvListJson = null;
    private Map<Integer, JSONObject> serverMap = null;

    public void setSrvListJson(String js) {
        this.srvListJson = js;
        // Clearing the map makes the next getSelectServerParam parse the new list instead of
        // serving the old one.
        this.serverMap = null;
    }

    @Override
    public void login(List<NameValuePair> params) {
    	this.login(params, false);
    }
    
    @Override
    public void login(List<NameValuePair> params, boolean bIsBackLogin) {
        // gameKey is added only when it is absent, so a key the caller supplied wins. params must
        // be mutable or add throws. A null list is passed on unchanged.
        if (params != null) {
            boolean isExist = false;
            for (NameValuePair param : params) {
                if ("gameKey".equals(param.getName())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                params.add(new BasicNameValuePair("gameKey", Config.instance().Game_Key));
            }
        }
        GardeniaLogin.LoginSuccess(params, bIsBackLogin);
    }

    @Override
    public int getSelectServer() {
        return GardeniaLogin.getSelectServer();
    }

    @Override
    public String getSelectServerParam(int serverId, String key) {
        // The server list is parsed on the first lookup after setSrvListJson. A server that the
        // list lacks, or a list that did not parse, gives "".
        if (serverMap == null)
            this.parseServers();
        String value = "";
        try {
            JSONObject server = serverMap == null ? null : serverMap.get(serverId);
            if (server != null)
                value = server.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    
    @Override
    public String getCurrentPlayerParam(String key) {    	    	
    	// Fetched fresh on every call, so player values are never cached here.
    	String jsonstr = GardeniaLogin.native_getCurrentPlayerInfo();
    	String value = "";
    	try {
    		// A missing key makes getString throw, and the catch leaves value as "".
    		value = new JSONObject(jsonstr).getString(key);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return value;
    }

    private void parseServers() {
        try {
            JSONObject srvJson = new JSONObject(srvListJson);
            JSONArray srvArray = srvJson.getJSONArray("serversList");
            // The map is created only for a non-empty list. An empty or missing "serversList"
            // leaves it null, so each lookup parses again and returns "".
            if (srvArray.length() > 0)
                serverMap = new HashMap<Integer, JSONObject>();
            for (int i = 0; i < srvArray.length(); i++) {
                JSONObject obj = srvArray.getJSONObject(i);
                // A duplicate id replaces the earlier entry. An entry without an integer id
                // throws, which ends the loop but keeps the entries already added.
                serverMap.put(obj.getInt("id"), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
