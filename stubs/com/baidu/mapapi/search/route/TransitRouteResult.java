// Stand-in for the Baidu search SDK's TransitRouteResult: an answer the route stand-in never gives.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
