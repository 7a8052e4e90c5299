-- The database of SampleProject (its DBCONNECT SampleDb): the places of SampleMap with the district that each
-- lies in, the table that the districts' relate reads (TABLE SamplePlaces). The host lays this script out as
-- the SQLite database SampleProject.sqlite beside it.
CREATE TABLE PLACES (OBJECTID INTEGER PRIMARY KEY, NAME TEXT NOT NULL, KIND TEXT, DISTRICT TEXT);
INSERT INTO PLACES VALUES (1, 'Town hall', 'office', 'Old town');
INSERT INTO PLACES VALUES (2, 'Station', 'transport', NULL);
INSERT INTO PLACES VALUES (3, 'School', 'education', 'East end');
INSERT INTO PLACES VALUES (4, 'Library', 'education', 'Old town');
