/*
 * Performs the updateDB web-service call and parses the JSON reply into a response DTO. The URL
 * comes from a placeholder that is resolved against system properties, and the serialized request
 * travels as a JSON string in a "data" header of an HTTP GET. MultiopticasHelper singleton hooks
 * run at fixed points: around URL building, around executing the request, and on the raw response
 * text. The last successful response and its time are kept in two fields, read later through the
 * getters. The system properties DEBUG and LOG switch console output and file logging.
 */
package com.ixrinia.multiopticas.logic.base;

import com.mobivery.logic.ServiceException;
import com.mobivery.utils.HttpClientHelper;
import com.mobivery.utils.ResponseInfo;
import com.ixrinia.multiopticas.logic.MultiopticasHelper;
import com.ixrinia.multiopticas.model.dao.UpdateDBRequestDAO;
import com.ixrinia.multiopticas.model.dao.UpdateDBResponseDAO;
import com.ixrinia.multiopticas.model.dto.UpdateDBRequestDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class BaseMOLogic {
	/**
	 * Set together only after a reply has been parsed; a failed call leaves both at their previous
	 * values, which are null before any success.
	 */
	private UpdateDBResponseDTO updateDBLastResponse;
	private Date updateDBLastResponseTime;

	/**
	 * Same call without reporting the HTTP status code.
	 */
	public UpdateDBResponseDTO updateDB(UpdateDBRequestDTO updateDBRequestDTO) throws ServiceException {
		return updateDB(updateDBRequestDTO, null);
	}

	/**
	 * Any exception along the way is printed, optionally logged and rethrown wrapped in
	 * ServiceException; this covers I/O, JSON parsing and the helper hooks. responseInfo, when
	 * given, receives the status code only after the body has parsed.
	 */
	public UpdateDBResponseDTO updateDB(UpdateDBRequestDTO updateDBRequestDTO, ResponseInfo responseInfo) throws ServiceException {
		try {
			// A new cookie store and context are made per call, so this method carries no cookies
			// from one call to the next; preExecute and postExecute receive the store to read or
			// fill.
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext localContext = new BasicHttpContext();
			localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

			// Resolved by fixSystemProperties from the system property it names. Pipes are then
			// percent-encoded as %7C, so pipes coming from property values get encoded.
			// postInjectURLParameters runs only after that, so any pipes it adds stay literal.
			String url = "${kUpdateDBURL}";

			// Cambiar los parametros de la URL segun los datos de la peticion
			url = MultiopticasHelper.getInstance().preInjectURLParameters(url, updateDBRequestDTO);

			// Resolver las propiedades de sistema
			url = fixSystemProperties(url);

			// Replace en la url del caracter |
			url = url.replace("|", URLEncoder.encode("|", "UTF-8"));

			// Cambiar los parametros de la URL despues de modificarla
			url = MultiopticasHelper.getInstance().postInjectURLParameters(url, updateDBRequestDTO);

			// The URL is printed when DEBUG is unset or "true"; the body and reply below print
			// only when DEBUG is "true", ignoring case.
			if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG")))
				System.out.println(BaseMOLogic.class.getName() + " SENT:" + url);
			if ("true".equalsIgnoreCase(System.getProperty("LOG")))
				log("updateDB", "REQUEST-URL", url);

			DefaultHttpClient client = HttpClientHelper.getInstance().getNewHttpClient();
			HttpRequestBase request;
			// The payload goes in the "data" header as compact JSON text, not in a request body.
			HttpGet requestGET = new HttpGet(url);
			JSONObject jsonObject = UpdateDBRequestDAO.getInstance().serialize(updateDBRequestDTO);
			requestGET.addHeader("data", jsonObject.toString());
			request = requestGET;
			if ("true".equalsIgnoreCase(System.getProperty("DEBUG")))
				System.out.println(BaseMOLogic.class.getName() + " SENT (application/json):" + jsonObject.toString());
			if ("true".equalsIgnoreCase(System.getProperty("LOG")))
				log("updateDB", "SENT", jsonObject.toString());

			// preExecute gets the same cookie store and context that execute uses, so anything it
			// adds to them applies to this request.
			MultiopticasHelper.getInstance().preExecute(client, request, cookieStore, localContext);

			HttpResponse response = client.execute(request, localContext);

			MultiopticasHelper.getInstance().postExecute(client, request, response, cookieStore);

			HttpEntity entity = response.getEntity();
			// The body is read line by line, rejoined with "\n" and then passed through
			// preprocessResponse before JSON parsing.
			String result = convertStreamToString(entity.getContent());
			result = MultiopticasHelper.getInstance().preprocessResponse(result);

			if ("true".equalsIgnoreCase(System.getProperty("DEBUG")))
				System.out.println(BaseMOLogic.class.getName() + " RECEIVED:" + result);
			if ("true".equalsIgnoreCase(System.getProperty("LOG")))
				log("updateDB", "RECEIVE", result);

			// new JSONObject throws if the processed text is not a JSON object, which lands in the
			// catch below, so the last-response fields and status code stay untouched.
			UpdateDBResponseDTO updateDBResponseDTO = UpdateDBResponseDAO.getInstance().create(new JSONObject(result));
			updateDBLastResponse = updateDBResponseDTO;
			updateDBLastResponseTime = new Date();
			if (responseInfo != null)
				responseInfo.setStatusCode(response.getStatusLine().getStatusCode());

			return updateDBResponseDTO;
		} catch (Exception ex) {
			ex.printStackTrace();
			if ("true".equalsIgnoreCase(System.getProperty("LOG")))
				log("updateDB", "ERROR", ex.toString());
			throw new ServiceException(ex);
		}
	}

	/**
	 * Appends "\n" after every line, including the last. Bytes are decoded as UTF-8.
	 */
	private String convertStreamToString(InputStream is) throws IOException {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line = null;

		// readLine drops each terminator, so "a\r\nb" comes back as "a\nb\n".
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}

		return sb.toString();
	}

	/**
	 * Replaces each ${key} with System.getProperty(key, "") until no "${" remains, and replace
	 * swaps every copy of the same placeholder at once. Example: for "${a}/x/${b}" with a=h and b
	 * unset, key "a" gives "h/x/${b}" and then key "b" gives "h/x/". A value that itself contains
	 * "${" is resolved on a later pass.
	 */
	private String fixSystemProperties(String url) {
		String key, value;
		while (url.contains("${")) {
			int start = url.indexOf("${") + 2;
			int end = url.indexOf("}", start);
			key = url.substring(start, end);
			value = System.getProperty(key, "");
			url = url.replace("${" + key + "}", value);
		}
		return url;
	}

	/**
	 * Método de acceso para updateDBLastResponse 
	 *
	 * @return el valor de la respuesta del anterior llamado a updateDB
	 */
	public UpdateDBResponseDTO getUpdateDBLastResponse() {
		return updateDBLastResponse;
	}

	/**
	 * Método de acceso para updateDBLastResponseTime
	 *
	 * @return The date in which updateDB service was called for the last time
	 */
	public Date getUpdateDBLastResponseTime() {
		return updateDBLastResponseTime;
	}

	/**
	 * Appends two lines to log.txt in the folder named by LOG.folder: first the timestamp, method
	 * and level, then the data. Nothing is written when the property is unset or does not name an
	 * existing directory. Write errors are ignored, so logging cannot fail the service call.
	 */
	private void log(String method, String level, String data) {
		String rootFolderPath = System.getProperty("LOG.folder");
		// The ternary avoids new File(null), which throws NullPointerException.
		File rootFolder = rootFolderPath == null ? null : new File(rootFolderPath);
		if (rootFolderPath != null && rootFolder.exists() && rootFolder.isDirectory()) {
			BufferedWriter logWriter = null;
			try {
				logWriter = new BufferedWriter(new FileWriter(rootFolderPath + "/log.txt", true));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				logWriter.write(sdf.format(new Date()) + " " + method + " " + level);
				logWriter.newLine();
				logWriter.write(data);
				logWriter.newLine();
				logWriter.flush();
			} catch (IOException e) {
				//Do nothing
			} finally {
				if (logWriter != null) {
					try {
						logWriter.close();
					} catch (IOException e) {
						//Do nothing
					}
				}
			}
		}
	}
}
