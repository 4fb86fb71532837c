/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.bean;

/** A product: its id, name and the schema (JSON array of dps) that its devices follow. */
public class ProductBean {
    public String id;
    public String name;
    public SchemaInfo schemaInfo = new SchemaInfo();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /** Holds the schema as the JSON text the app parses. */
    public static class SchemaInfo {
        public String schema;

        public String getSchema() {
            return schema;
        }
    }
}
