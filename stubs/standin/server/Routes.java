// Stand-in for the app's course server: the endpoint groups it serves, one registrar each.
package standin.server;

final class Routes {

    private Routes() {
    }

    static void registerAll(AppServer server) {
        AccountRoutes.register(server);
        CatalogRoutes.register(server);
        CourseRoutes.register(server);
        OrderRoutes.register(server);
        StudyRoutes.register(server);
        WebRoutes.register(server);
        PlayRoutes.register(server);
        MessageRoutes.register(server);
        LiveRoutes.register(server);
        MineRoutes.register(server);
        PopupRoutes.register(server);
        StaticRoutes.register(server);
    }
}
