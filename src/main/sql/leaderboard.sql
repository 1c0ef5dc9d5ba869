-- Online leaderboards read and updated by Entity.PlayerSave: one table a difficulty, ten
-- places each, "name:score", empty places TBD:-1. setHighScores only UPDATEs rows 1 to 10.
CREATE DATABASE IF NOT EXISTS cometdefender;
USE cometdefender;

CREATE TABLE IF NOT EXISTS Easy_high_scores (
	id INT PRIMARY KEY,
	name_score VARCHAR(64) NOT NULL
);
INSERT IGNORE INTO Easy_high_scores (id, name_score) VALUES
	(1, 'TBD:-1'),
	(2, 'TBD:-1'),
	(3, 'TBD:-1'),
	(4, 'TBD:-1'),
	(5, 'TBD:-1'),
	(6, 'TBD:-1'),
	(7, 'TBD:-1'),
	(8, 'TBD:-1'),
	(9, 'TBD:-1'),
	(10, 'TBD:-1');

CREATE TABLE IF NOT EXISTS Normal_high_scores LIKE Easy_high_scores;
INSERT IGNORE INTO Normal_high_scores SELECT id, 'TBD:-1' FROM Easy_high_scores;

CREATE TABLE IF NOT EXISTS Hard_high_scores LIKE Easy_high_scores;
INSERT IGNORE INTO Hard_high_scores SELECT id, 'TBD:-1' FROM Easy_high_scores;

-- The account PlayerSave connects with
CREATE USER IF NOT EXISTS 'DB_USER'@'localhost' IDENTIFIED BY 'DB_PASSWORD';
GRANT SELECT, UPDATE ON cometdefender.* TO 'DB_USER'@'localhost';
