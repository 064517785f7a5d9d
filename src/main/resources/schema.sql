-- The schema of the DAOs, applied at every start: it creates only what is missing.
create schema if not exists automation;

create table if not exists automation.executionstatus (executionstatusid integer primary key, status varchar(64));
insert into automation.executionstatus values (1, 'New'), (2, 'Queued'), (3, 'Started'), (10, 'Complete'),
	(97, 'Failed Callback'), (98, 'Failed, Retry'), (99, 'Failed') on conflict do nothing;

create table if not exists automation.facility (facilityid serial primary key, name varchar(255));
create table if not exists automation.encodertype (encodertypeid serial primary key);
create table if not exists automation.executionengine (executionengineid serial primary key, name varchar(255),
	facilityid integer references automation.facility, encodertypeid integer references automation.encodertype);
create table if not exists automation.executionenginepath (executionenginepathid serial primary key,
	executionengineid integer references automation.executionengine, folderaction varchar(255));

create table if not exists automation.contenttype (contenttypeid serial primary key, outputcontenttype varchar(255),
	outputcontentsubtype varchar(255));
create table if not exists automation.request (requestid serial primary key);
create table if not exists automation.workorderstatus (workorderstatusid serial primary key);
create table if not exists automation.workordertype (workordertypeid serial primary key, workordertype varchar(255));
create table if not exists automation.workorder (workorderid serial primary key, profileid integer,
	contenttypeid integer references automation.contenttype, requestid integer references automation.request,
	workorderstatusid integer references automation.workorderstatus,
	workordertypeid integer references automation.workordertype, orphanestarteddate timestamp,
	instancetimestamp timestamp, lockinstancename varchar(255), datecreated timestamp default now());
create table if not exists automation.workorderhistory (workorderhistoryid serial primary key,
	locknoticesent timestamp, locknoticeclear timestamp, lockinstancename varchar(255));

create table if not exists automation.execution (executionid serial primary key,
	statusid integer not null references automation.executionstatus, workorderid integer references automation.workorder,
	executiontype varchar(255), nextcheckdate timestamp, instancetimestamp timestamp, lockinstancename varchar(255),
	datecreated timestamp default now());
create table if not exists automation.executionjob (executionjobid serial primary key,
	statusid integer references automation.executionstatus, executionid integer references automation.execution,
	executionengineid integer references automation.executionengine, starttime timestamp, endtime timestamp,
	datecreated timestamp default now());
create table if not exists automation.executionhistory (executionhistoryid serial primary key);
create table if not exists automation.executionjobhistory (executionjobhistoryid serial primary key);
create table if not exists automation.mediafolder (mediafolderid serial primary key);
create table if not exists automation.systemproperties (systempropertiesid serial primary key, key varchar(255));
create table if not exists automation.token (tokenid serial primary key);
create table if not exists automation.tokenexecutionengine (tokenexecutionengineid serial primary key);

create or replace view automation.automatedrunwoview as select workorderid from automation.workorder;
create or replace view automation.vwintellivualarmcheck as
	select workorderhistoryid, locknoticesent, lockinstancename from automation.workorderhistory;
create or replace view automation.vwintellivualarmclear as
	select workorderhistoryid, locknoticeclear, lockinstancename from automation.workorderhistory;
create or replace view automation.executionjobtimereportview as
	select j.executionjobid, e.name as executionengine, f.name as facility, j.endtime - j.starttime as duration,
		j.datecreated
	from automation.executionjob j join automation.executionengine e on e.executionengineid = j.executionengineid
		join automation.facility f on f.facilityid = e.facilityid
	where j.endtime is not null;
