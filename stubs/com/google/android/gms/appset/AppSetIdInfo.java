// Stand-in for Play services' app set id (com.google.android.gms.appset), only as a type that app.dispatch3.AppSetIdMapper hands on. It holds nothing.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
