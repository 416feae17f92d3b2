// Stand-in for the Baidu search SDK's MassTransitRoutePlanOption.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption extends RoutePlanOption<MassTransitRoutePlanOption> {
}
