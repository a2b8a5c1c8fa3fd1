/*
 * Calls five Google Maps web services over HTTPS GET (directions, nearby place search, place text
 * search, reverse geocoding and address geocoding) and turns each JSON reply into a response DTO.
 * Each request method follows the same path. It fills a URL template from the request DTO,
 * resolves any leftover placeholders from system properties, and lets the MOGMapsHelper singleton
 * adjust the URL before and after that filling and act around the HTTP call. It then sends the
 * request with the DTO's JSON form in a "data" header and parses the body through the matching
 * DAO. Each operation keeps its last successful result and arrival time in its own pair of
 * instance fields, read back through paired getters.
 */
package com.ixrinia.multiopticas.logic.base;

import com.mobivery.logic.ServiceException;
import com.mobivery.utils.HttpClientHelper;
import com.mobivery.utils.ResponseInfo;
import com.ixrinia.multiopticas.logic.MOGMapsHelper;
import com.ixrinia.multiopticas.model.dao.GeocodingByAddressRequestDAO;
import com.ixrinia.multiopticas.model.dao.GeocodingByLatLngDAO;
import com.ixrinia.multiopticas.model.dao.GeocodingResponseDAO;
import com.ixrinia.multiopticas.model.dao.PlacesByStringRequestDAO;
import com.ixrinia.multiopticas.model.dao.PlacesByStringResponseDAO;
import com.ixrinia.multiopticas.model.dao.PlacesRequestDAO;
import com.ixrinia.multiopticas.model.dao.PlacesResponseDAO;
import com.ixrinia.multiopticas.model.dao.RouteRequestDAO;
import com.ixrinia.multiopticas.model.dao.RouteResponseDAO;
import com.ixrinia.multiopticas.model.dto.GeocodingByAddressRequestDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingByLatLngDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResponseDTO;
import com.ixrinia.multiopticas.model.dto.PlacesByStringRequestDTO;
import com.ixrinia.multiopticas.model.dto.PlacesByStringResponseDTO;
import com.ixrinia.multiopticas.model.dto.PlacesRequestDTO;
import com.ixrinia.multiopticas.model.dto.PlacesResponseDTO;
import com.ixrinia.multiopticas.model.dto.RouteRequestDTO;
import com.ixrinia.multiopticas.model.dto.RouteResponseDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * Shares no connection between calls: each request builds its own client, cookie store and
 * context, so the only state carried across calls is the per-operation last-response and time
 * fields.
 */
public class BaseGoogleMapsLogic {

 /**
  * Null until the first successful getRoutes call, then replaced after each successful parse; a
  * call that throws leaves the previous result and time in place.
  */
 private RouteResponseDTO getRoutesLastResponse;
 private Date getRoutesLastResponseTime;

 /**
  * Passes a null ResponseInfo, so the HTTP status code is not reported to the caller.
  */
 public RouteResponseDTO getRoutes(RouteRequestDTO parameter) throws ServiceException {
  return getRoutes(parameter, null);
 }

 /**
  * The status code is written into info only after the body has parsed, so a failing call never
  * touches info.
  */
 public RouteResponseDTO getRoutes(RouteRequestDTO parameter, ResponseInfo info) throws ServiceException {
  try {
   // A fresh cookie store bound to this call's context collects any cookies from this exchange and
   // is handed to the helper hooks; nothing carries over to the next call.
   CookieStore cookieStore = new BasicCookieStore();
   HttpContext localContext = new BasicHttpContext();
   localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
   // A null field still leaves its query parameter in place with an empty value, e.g. a null units
   // gives "&units=&destination=...". The commas between coordinates are literal and are not
   // encoded.
   String url = "https://maps.googleapis.com/maps/api/directions/json?origin=${fromLatitude},${fromLongitude}&alternatives=${alternatives}&units=${units}&destination=${toLatitude},${toLongitude}&sensor=${sensor}&mode=${mode}";
   // Runs on the raw template before any placeholder is filled, so whatever placeholders it leaves
   // or adds are then filled by the steps below.
   url = MOGMapsHelper.getInstance().preInjectURLParameters(url, parameter);
   // URL Parameters
   if (parameter.getFromLatitude() == null) {
    url = url.replace("${fromLatitude}", "");
   } else {
    // The value's string form is form-encoded: a value printing as 40.4 stays 40.4, while a space
    // would become + and a comma %2C.
    url = url.replace("${fromLatitude}", URLEncoder.encode(String.valueOf(parameter.getFromLatitude()), "UTF-8"));
   }
   if (parameter.getFromLongitude() == null) {
    url = url.replace("${fromLongitude}", "");
   } else {
    url = url.replace("${fromLongitude}", URLEncoder.encode(String.valueOf(parameter.getFromLongitude()), "UTF-8"));
   }
   if (parameter.getAlternatives() == null) {
    url = url.replace("${alternatives}", "");
   } else {
    url = url.replace("${alternatives}", URLEncoder.encode(String.valueOf(parameter.getAlternatives()), "UTF-8"));
   }
   if (parameter.getUnits() == null) {
    url = url.replace("${units}", "");
   } else {
    url = url.replace("${units}", URLEncoder.encode(String.valueOf(parameter.getUnits()), "UTF-8"));
   }
   if (parameter.getToLatitude() == null) {
    url = url.replace("${toLatitude}", "");
   } else {
    url = url.replace("${toLatitude}", URLEncoder.encode(String.valueOf(parameter.getToLatitude()), "UTF-8"));
   }
   if (parameter.getToLongitude() == null) {
    url = url.replace("${toLongitude}", "");
   } else {
    url = url.replace("${toLongitude}", URLEncoder.encode(String.valueOf(parameter.getToLongitude()), "UTF-8"));
   }
   if (parameter.getSensor() == null) {
    url = url.replace("${sensor}", "");
   } else {
    url = url.replace("${sensor}", URLEncoder.encode(String.valueOf(parameter.getSensor()), "UTF-8"));
   }
   if (parameter.getMode() == null) {
    url = url.replace("${mode}", "");
   } else {
    url = url.replace("${mode}", URLEncoder.encode(String.valueOf(parameter.getMode()), "UTF-8"));
   }
   // Runs after every known placeholder has been filled, so it only sees placeholders with no
   // matching DTO field. A null DTO value has already become "", so it never falls back to a
   // system property.
   url = fixSystemProperties(url);
   // Values encoded above already have their pipes as %7C, so this only affects literal pipes
   // still in the URL, such as one brought in by a system property or by preInjectURLParameters.
   url = url.replace("|", URLEncoder.encode("|", "UTF-8"));
   // Receives the fully filled and encoded URL, so any change it makes is sent as is.
   url = MOGMapsHelper.getInstance().postInjectURLParameters(url, parameter);
   // Logging is on by default: the URL prints when DEBUG is unset or equals "true" in any case,
   // and stays quiet only for another value.
   if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG"))) {
    System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT:" + url);
   }
   // A new client per call; nothing about connections is reused between requests here.
   DefaultHttpClient httpClient = HttpClientHelper.getInstance().getNewHttpClient();
   HttpGet httpRequest = new HttpGet(url);
   // Headers
   org.json.JSONObject inputJSON = RouteRequestDAO.getInstance().serialize(parameter);
   // The whole request DTO also travels as a JSON header, on top of the query parameters built
   // above.
   httpRequest.addHeader("data", inputJSON.toString());
   // Printed regardless of the DEBUG property, as are the RECEIVED lines.
   System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT (application/json):" + inputJSON.toString());
   // The pre hook sees the finished request, including the data header, before it is sent; the
   // post hook runs before the body is read.
   MOGMapsHelper.getInstance().preExecute(httpClient, httpRequest, cookieStore, localContext);
   HttpResponse httpResponse = httpClient.execute(httpRequest, localContext);
   MOGMapsHelper.getInstance().postExecute(httpClient, httpRequest, httpResponse, cookieStore);
   // A response with no entity makes getContent fail, which ends in a ServiceException.
   HttpEntity httpEntity = httpResponse.getEntity();
   // Reads the body as UTF-8. Line breaks become "\n", with a trailing
   // "\n". An empty body gives "", which JSONObject rejects, and that ends in a ServiceException.
   String serverResponse = convertStreamToString(httpEntity.getContent());
   // The preprocessed text is what gets both logged and parsed.
   serverResponse = MOGMapsHelper.getInstance().preprocessResponse(serverResponse);
   System.out.println(BaseGoogleMapsLogic.class.getName() + " RECEIVED:" + serverResponse);
   // A body that is not a JSON object, such as an HTML error page, throws here, so no DTO is
   // stored and info is left untouched. A JSON body is parsed whatever the HTTP status.
   RouteResponseDTO returnObject = RouteResponseDAO.getInstance().create(new JSONObject(serverResponse));
   this.getRoutesLastResponse = returnObject;
   this.getRoutesLastResponseTime = new Date();
   if (info != null) {
    info.setStatusCode(httpResponse.getStatusLine().getStatusCode());
   }
   return returnObject;
  } catch (Exception e) {
   e.printStackTrace();
   throw new ServiceException(e);
  }
 }

 private String convertStreamToString(InputStream is) throws IOException {
  // Always decodes as UTF-8, whatever charset the response declares.
  BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
  StringBuilder sb = new StringBuilder();
  String line = null;
  // For example, a body of "a\r\nb" gives "a\nb\n".
  while ((line = reader.readLine()) != null) {
   sb.append(line + "\n");
  }
  return sb.toString();
 }

 /**
  * Returns the stored object itself, or null if no getRoutes call has yet succeeded.
  */
 public RouteResponseDTO getGetRoutesLastResponse() {
  return getRoutesLastResponse;
 }

 public Date getGetRoutesLastResponseTime() {
  return getRoutesLastResponseTime;
 }

 /**
  * Same rules as the routes pair: null until a successful getPlaces, overwritten on each success,
  * untouched on failure.
  */
 private PlacesResponseDTO getPlacesLastResponse;
 private Date getPlacesLastResponseTime;

 public PlacesResponseDTO getPlaces(PlacesRequestDTO parameter) throws ServiceException {
  return getPlaces(parameter, null);
 }

 public PlacesResponseDTO getPlaces(PlacesRequestDTO parameter, ResponseInfo info) throws ServiceException {
  try {
   CookieStore cookieStore = new BasicCookieStore();
   HttpContext localContext = new BasicHttpContext();
   localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
   // The key is filled from the DTO like the other fields; a null key leaves "key=" empty unless
   // preInjectURLParameters supplied its own placeholder or value.
   String url = "https://maps.googleapis.com/maps/api/place/search/json?location=${latitude},${longitude}&radius=${radius}&types=${types}&sensor=${sensor}&key=${key}";
   url = MOGMapsHelper.getInstance().preInjectURLParameters(url, parameter);
   // URL Parameters
   if (parameter.getLatitude() == null) {
    url = url.replace("${latitude}", "");
   } else {
    url = url.replace("${latitude}", URLEncoder.encode(String.valueOf(parameter.getLatitude()), "UTF-8"));
   }
   if (parameter.getLongitude() == null) {
    url = url.replace("${longitude}", "");
   } else {
    url = url.replace("${longitude}", URLEncoder.encode(String.valueOf(parameter.getLongitude()), "UTF-8"));
   }
   if (parameter.getRadius() == null) {
    url = url.replace("${radius}", "");
   } else {
    url = url.replace("${radius}", URLEncoder.encode(String.valueOf(parameter.getRadius()), "UTF-8"));
   }
   if (parameter.getTypes() == null) {
    url = url.replace("${types}", "");
   } else {
    // Any pipe in the types value is encoded as %7C by URLEncoder here, before the pipe
    // replacement further down.
    url = url.replace("${types}", URLEncoder.encode(String.valueOf(parameter.getTypes()), "UTF-8"));
   }
   if (parameter.getSensor() == null) {
    url = url.replace("${sensor}", "");
   } else {
    url = url.replace("${sensor}", URLEncoder.encode(String.valueOf(parameter.getSensor()), "UTF-8"));
   }
   if (parameter.getKey() == null) {
    url = url.replace("${key}", "");
   } else {
    url = url.replace("${key}", URLEncoder.encode(String.valueOf(parameter.getKey()), "UTF-8"));
   }
   url = fixSystemProperties(url);
   url = url.replace("|", URLEncoder.encode("|", "UTF-8"));
   url = MOGMapsHelper.getInstance().postInjectURLParameters(url, parameter);
   // Only the logged copy is masked: text from "key=" up to the next "&" becomes "key=***", so
   // "key=abc&x=1" logs as "key=***&x=1" while the request still carries the real key.
   if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG"))) {
    // Mask the API key before logging
    System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT:" + url.replaceAll("key=[^&]*", "key=***"));
   }
   DefaultHttpClient httpClient = HttpClientHelper.getInstance().getNewHttpClient();
   HttpGet httpRequest = new HttpGet(url);
   // Headers
   org.json.JSONObject inputJSON = PlacesRequestDAO.getInstance().serialize(parameter);
   httpRequest.addHeader("data", inputJSON.toString());
   System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT (application/json):" + inputJSON.toString());
   MOGMapsHelper.getInstance().preExecute(httpClient, httpRequest, cookieStore, localContext);
   HttpResponse httpResponse = httpClient.execute(httpRequest, localContext);
   MOGMapsHelper.getInstance().postExecute(httpClient, httpRequest, httpResponse, cookieStore);
   HttpEntity httpEntity = httpResponse.getEntity();
   String serverResponse = convertStreamToString(httpEntity.getContent());
   serverResponse = MOGMapsHelper.getInstance().preprocessResponse(serverResponse);
   System.out.println(BaseGoogleMapsLogic.class.getName() + " RECEIVED:" + serverResponse);
   // Parsed through the places DAO; the same failure rules as getRoutes apply.
   PlacesResponseDTO returnObject = PlacesResponseDAO.getInstance().create(new JSONObject(serverResponse));
   this.getPlacesLastResponse = returnObject;
   this.getPlacesLastResponseTime = new Date();
   if (info != null) {
    info.setStatusCode(httpResponse.getStatusLine().getStatusCode());
   }
   return returnObject;
  } catch (Exception e) {
   e.printStackTrace();
   throw new ServiceException(e);
  }
 }

 public PlacesResponseDTO getGetPlacesLastResponse() {
  return getPlacesLastResponse;
 }

 public Date getGetPlacesLastResponseTime() {
  return getPlacesLastResponseTime;
 }

 /**
  * Separate pair from getPlaces, so a text search never overwrites the nearby-search result.
  */
 private PlacesByStringResponseDTO getPlacesByStringLastResponse;
 private Date getPlacesByStringLastResponseTime;

 public PlacesByStringResponseDTO getPlacesByString(PlacesByStringRequestDTO parameter) throws ServiceException {
  return getPlacesByString(parameter, null);
 }

 public PlacesByStringResponseDTO getPlacesByString(PlacesByStringRequestDTO parameter, ResponseInfo info) throws ServiceException {
  try {
   CookieStore cookieStore = new BasicCookieStore();
   HttpContext localContext = new BasicHttpContext();
   localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
   // The sensor parameter is a literal in this template, unlike getPlaces, where it comes from the
   // DTO.
   String url = "https://maps.googleapis.com/maps/api/place/textsearch/json?query=${query}&key=${key}&sensor=false";
   url = MOGMapsHelper.getInstance().preInjectURLParameters(url, parameter);
   // URL Parameters
   if (parameter.getQuery() == null) {
    url = url.replace("${query}", "");
   } else {
    // A query such as "coffee near me" is sent as "coffee+near+me".
    url = url.replace("${query}", URLEncoder.encode(String.valueOf(parameter.getQuery()), "UTF-8"));
   }
   if (parameter.getKey() == null) {
    url = url.replace("${key}", "");
   } else {
    url = url.replace("${key}", URLEncoder.encode(String.valueOf(parameter.getKey()), "UTF-8"));
   }
   url = fixSystemProperties(url);
   url = url.replace("|", URLEncoder.encode("|", "UTF-8"));
   url = MOGMapsHelper.getInstance().postInjectURLParameters(url, parameter);
   // Masked in the log exactly as in getPlaces; the URL sent is unchanged.
   if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG"))) {
    // Mask the API key before logging
    System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT:" + url.replaceAll("key=[^&]*", "key=***"));
   }
   DefaultHttpClient httpClient = HttpClientHelper.getInstance().getNewHttpClient();
   HttpGet httpRequest = new HttpGet(url);
   // Headers
   org.json.JSONObject inputJSON = PlacesByStringRequestDAO.getInstance().serialize(parameter);
   httpRequest.addHeader("data", inputJSON.toString());
   System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT (application/json):" + inputJSON.toString());
   MOGMapsHelper.getInstance().preExecute(httpClient, httpRequest, cookieStore, localContext);
   HttpResponse httpResponse = httpClient.execute(httpRequest, localContext);
   MOGMapsHelper.getInstance().postExecute(httpClient, httpRequest, httpResponse, cookieStore);
   HttpEntity httpEntity = httpResponse.getEntity();
   String serverResponse = convertStreamToString(httpEntity.getContent());
   serverResponse = MOGMapsHelper.getInstance().preprocessResponse(serverResponse);
   System.out.println(BaseGoogleMapsLogic.class.getName() + " RECEIVED:" + serverResponse);
   // Parsed with the text-search DAO, whose response type differs from getPlaces.
   PlacesByStringResponseDTO returnObject = PlacesByStringResponseDAO.getInstance().create(new JSONObject(serverResponse));
   this.getPlacesByStringLastResponse = returnObject;
   this.getPlacesByStringLastResponseTime = new Date();
   if (info != null) {
    info.setStatusCode(httpResponse.getStatusLine().getStatusCode());
   }
   return returnObject;
  } catch (Exception e) {
   e.printStackTrace();
   throw new ServiceException(e);
  }
 }

 public PlacesByStringResponseDTO getGetPlacesByStringLastResponse() {
  return getPlacesByStringLastResponse;
 }

 public Date getGetPlacesByStringLastResponseTime() {
  return getPlacesByStringLastResponseTime;
 }

 /**
  * Kept apart from the address-geocoding pair, though both hold the same response type.
  */
 private GeocodingResponseDTO getGeocodingByLatLngLastResponse;
 private Date getGeocodingByLatLngLastResponseTime;

 public GeocodingResponseDTO getGeocodingByLatLng(GeocodingByLatLngDTO parameter) throws ServiceException {
  return getGeocodingByLatLng(parameter, null);
 }

 public GeocodingResponseDTO getGeocodingByLatLng(GeocodingByLatLngDTO parameter, ResponseInfo info) throws ServiceException {
  try {
   CookieStore cookieStore = new BasicCookieStore();
   HttpContext localContext = new BasicHttpContext();
   localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
   // Latitude 40.4 and longitude -3.7 give "latlng=40.4,-3.7&sensor=false".
   String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=${latitude},${longitude}&sensor=false";
   url = MOGMapsHelper.getInstance().preInjectURLParameters(url, parameter);
   // URL Parameters
   if (parameter.getLatitude() == null) {
    url = url.replace("${latitude}", "");
   } else {
    url = url.replace("${latitude}", URLEncoder.encode(String.valueOf(parameter.getLatitude()), "UTF-8"));
   }
   if (parameter.getLongitude() == null) {
    url = url.replace("${longitude}", "");
   } else {
    url = url.replace("${longitude}", URLEncoder.encode(String.valueOf(parameter.getLongitude()), "UTF-8"));
   }
   url = fixSystemProperties(url);
   url = url.replace("|", URLEncoder.encode("|", "UTF-8"));
   url = MOGMapsHelper.getInstance().postInjectURLParameters(url, parameter);
   // Not masked, unlike the places methods; this template carries no key of its own.
   if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG"))) {
    System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT:" + url);
   }
   DefaultHttpClient httpClient = HttpClientHelper.getInstance().getNewHttpClient();
   HttpGet httpRequest = new HttpGet(url);
   // Headers
   org.json.JSONObject inputJSON = GeocodingByLatLngDAO.getInstance().serialize(parameter);
   httpRequest.addHeader("data", inputJSON.toString());
   System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT (application/json):" + inputJSON.toString());
   MOGMapsHelper.getInstance().preExecute(httpClient, httpRequest, cookieStore, localContext);
   HttpResponse httpResponse = httpClient.execute(httpRequest, localContext);
   MOGMapsHelper.getInstance().postExecute(httpClient, httpRequest, httpResponse, cookieStore);
   HttpEntity httpEntity = httpResponse.getEntity();
   String serverResponse = convertStreamToString(httpEntity.getContent());
   serverResponse = MOGMapsHelper.getInstance().preprocessResponse(serverResponse);
   System.out.println(BaseGoogleMapsLogic.class.getName() + " RECEIVED:" + serverResponse);
   // The same response DAO as getGeocodingByAddress, so both operations return the same DTO shape.
   GeocodingResponseDTO returnObject = GeocodingResponseDAO.getInstance().create(new JSONObject(serverResponse));
   this.getGeocodingByLatLngLastResponse = returnObject;
   this.getGeocodingByLatLngLastResponseTime = new Date();
   if (info != null) {
    info.setStatusCode(httpResponse.getStatusLine().getStatusCode());
   }
   return returnObject;
  } catch (Exception e) {
   e.printStackTrace();
   throw new ServiceException(e);
  }
 }

 public GeocodingResponseDTO getGetGeocodingByLatLngLastResponse() {
  return getGeocodingByLatLngLastResponse;
 }

 public Date getGetGeocodingByLatLngLastResponseTime() {
  return getGeocodingByLatLngLastResponseTime;
 }

 /**
  * Null until a successful getGeocodingByAddress; reverse-geocoding calls never write here.
  */
 private GeocodingResponseDTO getGeocodingByAddressLastResponse;
 private Date getGeocodingByAddressLastResponseTime;

 public GeocodingResponseDTO getGeocodingByAddress(GeocodingByAddressRequestDTO parameter) throws ServiceException {
  return getGeocodingByAddress(parameter, null);
 }

 public GeocodingResponseDTO getGeocodingByAddress(GeocodingByAddressRequestDTO parameter, ResponseInfo info)
   throws ServiceException {
  try {
   CookieStore cookieStore = new BasicCookieStore();
   HttpContext localContext = new BasicHttpContext();
   localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
   // Only the address is filled from the DTO; sensor is fixed to false.
   String url = "https://maps.googleapis.com/maps/api/geocode/json?address=${address}&sensor=false";
   url = MOGMapsHelper.getInstance().preInjectURLParameters(url, parameter);
   // URL Parameters
   if (parameter.getAddress() == null) {
    url = url.replace("${address}", "");
   } else {
    // An address such as "Gran Via 1, Madrid" is sent as "Gran+Via+1%2C+Madrid".
    url = url.replace("${address}", URLEncoder.encode(String.valueOf(parameter.getAddress()), "UTF-8"));
   }
   url = fixSystemProperties(url);
   url = url.replace("|", URLEncoder.encode("|", "UTF-8"));
   url = MOGMapsHelper.getInstance().postInjectURLParameters(url, parameter);
   if (System.getProperty("DEBUG") == null || "true".equalsIgnoreCase(System.getProperty("DEBUG"))) {
    System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT:" + url);
   }
   DefaultHttpClient httpClient = HttpClientHelper.getInstance().getNewHttpClient();
   HttpGet httpRequest = new HttpGet(url);
   // Headers
   org.json.JSONObject inputJSON = GeocodingByAddressRequestDAO.getInstance().serialize(parameter);
   httpRequest.addHeader("data", inputJSON.toString());
   System.out.println(BaseGoogleMapsLogic.class.getName() + " SENT (application/json):" + inputJSON.toString());
   MOGMapsHelper.getInstance().preExecute(httpClient, httpRequest, cookieStore, localContext);
   HttpResponse httpResponse = httpClient.execute(httpRequest, localContext);
   MOGMapsHelper.getInstance().postExecute(httpClient, httpRequest, httpResponse, cookieStore);
   HttpEntity httpEntity = httpResponse.getEntity();
   String serverResponse = convertStreamToString(httpEntity.getContent());
   serverResponse = MOGMapsHelper.getInstance().preprocessResponse(serverResponse);
   System.out.println(BaseGoogleMapsLogic.class.getName() + " RECEIVED:" + serverResponse);
   // Parsed and stored exactly as in the other four operations.
   GeocodingResponseDTO returnObject = GeocodingResponseDAO.getInstance().create(new JSONObject(serverResponse));
   this.getGeocodingByAddressLastResponse = returnObject;
   this.getGeocodingByAddressLastResponseTime = new Date();
   if (info != null) {
    info.setStatusCode(httpResponse.getStatusLine().getStatusCode());
   }
   return returnObject;
  } catch (Exception e) {
   e.printStackTrace();
   throw new ServiceException(e);
  }
 }

 public GeocodingResponseDTO getGetGeocodingByAddressLastResponse() {
  return getGeocodingByAddressLastResponse;
 }

 public Date getGetGeocodingByAddressLastResponseTime() {
  return getGeocodingByAddressLastResponseTime;
 }

 // Replaces every remaining ${name} placeholder with the system property of that name (or "")
 private String fixSystemProperties(String target) {
  // Trace: "a=${x}&b=${y}" with property x set to 1 and y unset becomes "a=1&b=".
  String variable = null;
  String value = null;
  // Each pass removes at least the first placeholder found, working left to right until no "${"
  // remains.
  while (target.contains("${")) {
   // Skips the two characters of "${" so aux starts at the placeholder name.
   int index = target.indexOf("${") + 2;
   String aux = target.substring(index);
   // With no closing brace this is -1 and the next substring throws; the calling method turns that
   // into a ServiceException.
   int endIndex = aux.indexOf("}");
   variable = aux.substring(0, endIndex);
   // Property values go in verbatim, not URL-encoded, and an unset property yields "", leaving an
   // empty parameter.
   value = System.getProperty(variable, "");
   // Replaces every occurrence of the same placeholder at once, so a name used twice is looked up
   // only once.
   target = target.replace("${" + variable + "}", value);
  }
  return target;
 }

}
