/*
 * Builds the request parameter maps for bike, order, paging and zone calls. Each static method
 * fills a new HashMap with string values and returns what the inherited addTokenParams makes of
 * it, so callers get the map with whatever that method adds. Numbers become text by concatenation
 * with an empty string, so a latitude of 30.5 is sent as "30.5".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BikeRequestParams extends RequestSigner {

	public static Map<String, String> nearbyParams(double longitude,
			double latitude, double mapZoom, String address) {
		Map<String, String> map = new HashMap<>();
		map.put("longitude", longitude + "");
		map.put("latitude", latitude + "");
		// The mapZoom argument is sent under the key distance.
		map.put("distance", mapZoom + "");
		// The address goes in as given, so a null address is stored as a null value in the map.
		map.put("address", address);
		return addTokenParams(map);
	}

	public static Map<String, String> bikeCodeParams(String bikeCode) {
		Map<String, String> map = new HashMap<>();
		map.put("bikeCode", bikeCode);
		return addTokenParams(map);
	}

	public static Map<String, String> bikeLocationParams(String bikeNo,
			double longitude, double latitude) {
		Map<String, String> map = new HashMap<>();
		map.put("longitude", longitude + "");
		map.put("latitude", latitude + "");
		map.put("bike_no", bikeNo);
		return addTokenParams(map);
	}

	/**
	 * 分页参数
	 */
	public static Map<String, String> pageParams(int page, int pageSize) {
		Map<String, String> map = new HashMap<>();
		map.put("page", page + "");
		map.put("page_size", pageSize + "");
		return addTokenParams(map);
	}

	public static Map<String, String> orderIdParams(String orderId) {
		Map<String, String> map = new HashMap<>();
		// Concatenating with "" turns a null orderId into the text "null" rather than a null
		// value.
		map.put("orderId", orderId + "");
		return addTokenParams(map);
	}

	public static Map<String, String> orderCodeParams(String orderId) {
		Map<String, String> map = new HashMap<>();
		// This is the same order id as orderIdParams, but it is sent under the key order_id
		// instead of orderId.
		map.put("order_id", orderId + "");
		return addTokenParams(map);
	}

	public static Map<String, String> orderBikeParams(String orderId,
			String bikeCode) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId + "");
		map.put("bikeCode", bikeCode + "");
		return addTokenParams(map);
	}

	public static Map<String, String> ridingParams(String orderId,
			String bikeCode, double ridingDistance) {
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId + "");
		map.put("bikeCode", bikeCode + "");
		// The key is sent with this exact spelling, capital A included.
		map.put("ridingDistAnce", ridingDistance + "");
		return addTokenParams(map);
	}

	public static Map<String, String> bikeCodeOnlyParams(String bikeCode) {
		Map<String, String> map = new HashMap<>();
		map.put("bikeCode", bikeCode + "");
		return addTokenParams(map);
	}

	public static Map<String, String> bikeLatLngParams(String bikeCode,
			double latitude, double longitude) {
		Map<String, String> map = new HashMap<>();
		map.put("bikeCode", bikeCode + "");
		map.put("latitude", latitude + "");
		map.put("longitude", longitude + "");
		return addTokenParams(map);
	}

	public static Map<String, String> nearbyZoneParams(double lng, double lat,
			int distance, String cityCode, String zoneCode) {
		Map<String, String> map = new HashMap<>();
		map.put("localLongitude", lng + "");
		map.put("localLatitude", lat + "");
		// The radius is an int, so it is sent as text with no decimal part, for example 500
		// becomes "500".
		map.put("radius", distance + "");
		map.put("cityCode", cityCode + "");
		map.put("zoneCode", zoneCode + "");
		return addTokenParams(map);
	}

	public static Map<String, String> zoneRouteParams(double lng, double lat,
			int distance, String cityCode, String zoneCode,
			double targetLongitude, double targetLatitude, String targetAddressName,
			String targetCity, String targetDistrict, double lineDistance) {
		// Carries the same five keys as nearbyZoneParams, followed by the target point.
		Map<String, String> map = new HashMap<>();
		map.put("localLongitude", lng + "");
		map.put("localLatitude", lat + "");
		map.put("radius", distance + "");
		map.put("cityCode", cityCode + "");
		map.put("zoneCode", zoneCode + "");
		map.put("targetLongitude", targetLongitude + "");
		map.put("targetLatitude", targetLatitude + "");
		// Of the target only the address name is sent; city, district and line distance are not.
		map.put("targetAddressName", targetAddressName + "");
		return addTokenParams(map);
	}
}
