// Stand-in for Cronet's upload data provider (renamed); only the type.
package app.net;

public class UploadBodyProvider {
}
