/* Part of the backend stand-in (see Backend): registers each area's endpoints. */
package backend;

final class Routes {
    private Routes() {
    }

    static void registerAll(Backend b) {
        AccountRoutes.register(b);
        ProfileRoutes.register(b);
        MoneyRoutes.register(b);
        MapRoutes.register(b);
        PubNubRoutes.register(b);
        SupportRoutes.register(b);
        TripRoutes.register(b);
        TripMoreRoutes.register(b);
    }
}
