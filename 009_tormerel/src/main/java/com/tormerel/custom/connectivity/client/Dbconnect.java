package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The database connection of a tabular selection: the JDBC URL, the credentials and the table to
 * read. Each attribute reads null when it is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dbconnect")
public class Dbconnect {

    /**
     * With field access, JAXB binds each field by its annotation name. Renaming a field, e.g.
     * db_Url, keeps the XML names; changing a name value changes the document format.
     */
    @XmlAttribute(name = "db_url", required = true)
    protected String db_Url;
    @XmlAttribute(name = "username", required = true)
    protected String username;
    @XmlAttribute(name = "pwd", required = true)
    protected String pwd;
    @XmlAttribute(name = "tablename", required = true)
    protected String tablename;

    public String getDb_Url() {
        return db_Url;
    }

    public void setDb_Url(String value) {
        this.db_Url = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String value) {
        this.tablename = value;
    }

}
