CREATE TABLE lastread (iditem INTEGER, typeitem TEXT, title TEXT, positionlast INTEGER);
