// Backend stand-in for the map web service the app calls beside its own server (https://apis.map.qq.com/, key
// not checked): the geocoder ws/geocoder/v1/ (?address= → the coordinates of a city or place; ?location=lat,lng
// → the nearest place, and with get_poi=1 the places around it) and the place search ws/place/v1/search
// (keyword within boundary=nearby(lat,lng,radius[,auto_extend]), nearest first). Answers are computed from
// seed.json's "places" (cities with their centres, places with their street addresses) in the service's own
// shape {status, message, result | count + data} (status 0 = ok, 310 = bad parameters, 347 = no result), so
// the paths are registered with routeRaw, not in the app's envelope. They sit under /service/ beside the app's
// API: the app's and the SDK stand-ins' system property map.api.url is set to url().
package backend;

import static backend.BackendServer.map;

import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlaceApi {
    /** A place (reverse geocoding) is named only within this distance; farther away the nearest city is. */
    private static final double PLACE_RANGE = 20000;
    /** get_poi=1 lists the places within this distance of the point, at most POI_COUNT of them. */
    private static final double POI_RANGE = 3000;
    private static final int POI_COUNT = 10;
    private static final Pattern NEARBY = Pattern.compile("nearby\\(\\s*([-\\d.]+)\\s*,\\s*([-\\d.]+)\\s*,\\s*(\\d+)\\s*(?:,\\s*([01])\\s*)?\\)");

    static class City {
        String name, province;
        double lat, lng;
    }

    static class Place {
        String title, city, district, street, number;
        double lat, lng;

        String address() {
            return city + district + street + number;
        }
    }

    static class Places {
        List<City> cities = new ArrayList<>();
        List<Place> pois = new ArrayList<>();
    }

    private final Places data;

    PlaceApi(BackendServer srv) {
        Places seeded = srv.seed("places", Places.class);
        data = seeded == null ? new Places() : seeded;
        srv.routeRaw("ws/geocoder/v1/", q -> q.has("location") ? reverse(q) : geocode(q));
        srv.routeRaw("ws/place/v1/search", this::search);
    }

    /** ?address=: a city by its name (with or without 市), a place by its title or address, or the city an address starts with. */
    private Object geocode(Req q) {
        String address = q.str("address");
        if (address == null) return fail(310, "请求参数信息有误");
        for (City c : data.cities) {
            if (c.name.equals(address) || c.name.equals(address + "市")) return geocoded(address, c, null);
        }
        for (Place p : data.pois) {
            if (p.title.equals(address) || address.contains(p.address())) return geocoded(address, city(p.city), p);
        }
        for (Place p : data.pois) {
            if (p.title.contains(address) || p.address().contains(address)) return geocoded(address, city(p.city), p);
        }
        for (City c : data.cities) {
            if (address.startsWith(c.name) || address.startsWith(c.name.substring(0, c.name.length() - 1))) {
                return geocoded(address, c, null);
            }
        }
        return fail(347, "查询无结果");
    }

    private Map<String, Object> geocoded(String title, City c, Place p) {
        Map<String, Object> components = map("province", c.province, "city", c.name, "district", p == null ? "" : p.district,
                "street", p == null ? "" : p.street, "street_number", p == null ? "" : p.street + p.number);
        return ok("result", map("title", title, "location", latLng(p == null ? c.lat : p.lat, p == null ? c.lng : p.lng),
                "address_components", components));
    }

    /** ?location=lat,lng[&get_poi=1]: the nearest place within PLACE_RANGE, else the nearest city. */
    private Object reverse(Req q) {
        double[] at = point(q.str("location"));
        if (at == null) return fail(310, "请求参数信息有误");
        Place near = null;
        for (Place p : data.pois) {
            if (near == null || distance(at[0], at[1], p.lat, p.lng) < distance(at[0], at[1], near.lat, near.lng)) near = p;
        }
        Map<String, Object> result;
        if (near != null && distance(at[0], at[1], near.lat, near.lng) <= PLACE_RANGE) {
            City c = city(near.city);
            result = map("location", latLng(at[0], at[1]), "address", near.city + near.district + near.street,
                    "formatted_addresses", map("recommend", near.title, "rough", near.district + near.street),
                    "address_component", map("nation", "中国", "province", c.province, "city", c.name, "district", near.district,
                            "street", near.street, "street_number", near.street + near.number),
                    "ad_info", adInfo(c, near.district));
        } else {
            City c = null;
            for (City x : data.cities) {
                if (c == null || distance(at[0], at[1], x.lat, x.lng) < distance(at[0], at[1], c.lat, c.lng)) c = x;
            }
            if (c == null) return fail(347, "查询无结果");
            result = map("location", latLng(at[0], at[1]), "address", c.name,
                    "formatted_addresses", map("recommend", c.name, "rough", c.name),
                    "address_component", map("nation", "中国", "province", c.province, "city", c.name, "district", "",
                            "street", "", "street_number", ""),
                    "ad_info", adInfo(c, ""));
        }
        if ("1".equals(q.str("get_poi"))) {
            List<Place> around = new ArrayList<>();
            for (Place p : data.pois) {
                if (distance(at[0], at[1], p.lat, p.lng) <= POI_RANGE) around.add(p);
            }
            around.sort(Comparator.comparingDouble(p -> distance(at[0], at[1], p.lat, p.lng)));
            List<Object> pois = new ArrayList<>();
            for (Place p : around.subList(0, Math.min(POI_COUNT, around.size()))) pois.add(row(p, at));
            result.put("pois", pois);
        }
        return ok("result", result);
    }

    /** keyword (in a place's title or address) within boundary=nearby(lat,lng,radius[,auto_extend]), nearest first. */
    private Object search(Req q) {
        String keyword = q.str("keyword");
        Matcher m = NEARBY.matcher(q.str("boundary") == null ? "" : q.str("boundary"));
        if (keyword == null || !m.matches()) return fail(310, "请求参数信息有误");
        double[] at = {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        double radius = Double.parseDouble(m.group(3));
        boolean autoExtend = "1".equals(m.group(4));
        List<Place> found = new ArrayList<>(), inside = new ArrayList<>();
        for (Place p : data.pois) {
            if (p.title.contains(keyword) || p.address().contains(keyword)) {
                found.add(p);
                if (distance(at[0], at[1], p.lat, p.lng) <= radius) inside.add(p);
            }
        }
        // Here a missing auto_extend counts as 0. When nothing is inside the radius and
        // auto_extend is 1, the stub takes every match from any city. The service widens step by
        // step, at most to the whole city.
        List<Place> hits = inside.isEmpty() && autoExtend ? found : inside;
        hits.sort(Comparator.comparingDouble(p -> distance(at[0], at[1], p.lat, p.lng)));
        int size = Math.max(1, (int) q.num("page_size", 10)), index = Math.max(1, (int) q.num("page_index", 1));
        int from = Math.min(hits.size(), (index - 1) * size), to = Math.min(hits.size(), from + size);
        List<Object> rows = new ArrayList<>();
        for (Place p : hits.subList(from, to)) rows.add(row(p, at));
        Map<String, Object> answer = ok("count", hits.size());
        answer.put("data", rows);
        return answer;
    }

    private Map<String, Object> row(Place p, double[] from) {
        return map("id", String.valueOf(data.pois.indexOf(p) + 1), "title", p.title, "address", p.address(),
                "location", latLng(p.lat, p.lng), "_distance", Math.round(distance(from[0], from[1], p.lat, p.lng)),
                "ad_info", adInfo(city(p.city), p.district));
    }

    private static Map<String, Object> adInfo(City c, String district) {
        return map("nation", "中国", "province", c.province, "city", c.name, "district", district);
    }

    private City city(String name) {
        for (City c : data.cities) {
            if (c.name.equals(name)) return c;
        }
        City c = new City();
        c.name = name;
        c.province = name;
        return c;
    }

    private static Map<String, Object> latLng(double lat, double lng) {
        return map("lat", lat, "lng", lng);
    }

    private static Map<String, Object> ok(String key, Object value) {
        return map("status", 0, "message", "query ok", key, value);
    }

    private static Map<String, Object> fail(int status, String message) {
        return map("status", status, "message", message);
    }

    /** "lat,lng" in range, or null. */
    private static double[] point(String s) {
        if (s == null) return null;
        String[] f = s.split(",");
        try {
            double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
            return f.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
